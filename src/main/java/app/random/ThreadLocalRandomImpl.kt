/*
 * Keeps a separate java.util.Random per thread, created on that thread's first getRandom call, so
 * threads never share one instance.
 */
package app.random

import java.util.Random

class ThreadLocalRandomImpl : AbstractRandom() {

    override fun getRandom(): Random {
        return implStorage.get()
    }

    val implStorage : RandomThreadLocal = RandomThreadLocal()

    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
