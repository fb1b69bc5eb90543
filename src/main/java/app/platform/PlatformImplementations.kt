package app.platform

import app.random.Random2
import app.random2.ThreadLocalRandomProvider

/** Platform-specific implementations, chosen once for the running JVM. */
class PlatformImplementations {
    /** JDK 7 and later have ThreadLocalRandom, so every thread draws from its own generator. */
    fun defaultRandom(): Random2 = ThreadLocalRandomProvider()
}

val platformImplementations = PlatformImplementations()
