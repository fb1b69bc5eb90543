// Shrinker name of kotlin.collections' CollectionsKt: f(array) is listOf(vararg).
package em

object x0 {
    @JvmStatic
    fun <T> f(elements: Array<out T>): List<T> = listOf(*elements)
}
