// Shrinker name of kotlin's Pair: a is first, b second.
package zk

data class h_2(@JvmField val a: Any?, @JvmField val b: Any?)
