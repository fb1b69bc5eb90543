// Shrinker name of the coroutine scope the phone number presenter runs its save in.
package tl

typealias ErrorHandler = kotlinx.coroutines.CoroutineScope
