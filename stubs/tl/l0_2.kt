// Shrinker name of kotlinx.coroutines' Dispatchers: c is the background (IO) dispatcher.
package tl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object l0_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
