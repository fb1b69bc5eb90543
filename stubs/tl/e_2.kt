// Shrinker name of kotlinx.coroutines' BuildersKt: c(...) is launch$default, mask bit 1 leaving the
// context and bit 2 the start mode at their defaults.
package tl

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object e_2 {
    @JvmStatic
    fun c(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Any?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start !is CoroutineStart) CoroutineStart.DEFAULT else start,
        block
    )
}
