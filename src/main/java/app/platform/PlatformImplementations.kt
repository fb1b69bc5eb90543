package app.platform

import app.random.RandomSource
import app.random2.ThreadLocalRandomProvider

/** Platform-specific implementations, chosen once for the running JVM. */
class PlatformImplementations {
    /** JDK 7 and later have ThreadLocalRandom, so every thread draws from its own generator. */
    fun defaultRandom(): RandomSource = ThreadLocalRandomProvider()
}

val platformImplementations = PlatformImplementations()
