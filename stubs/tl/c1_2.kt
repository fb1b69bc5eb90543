// Shrinker name of kotlinx.coroutines' Job as callers hold it: A cancels it.
package tl

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class c1_2(val job: Job) {
    fun A(cause: CancellationException?) = job.cancel(cause)
}
