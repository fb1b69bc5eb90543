// Shrinker names of kotlin's CollectionsKt: j_2.W is collectionSizeOrDefault, n_2.n0 toList.
package al

class j_2 { companion object { @JvmStatic fun W(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default } }

class n_2 { companion object { @JvmStatic fun <T> n0(items: Iterable<T>): List<T> = items.toList() } }
