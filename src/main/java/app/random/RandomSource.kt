/*
 * The Default companion is a serializable singleton that hands nextInt to a platform-chosen
 * implementation. On deserialization, DefaultRandom's readResolve returns Default, so there is
 * still exactly one Default.
 */
package app.random

import app.platform.platformImplementations
import java.io.Serializable

abstract class RandomSource {
    companion object Default : RandomSource(), Serializable {
        val defaultImpl: RandomSource = platformImplementations.defaultRandom()

        // serialized as a stand-in that resolves back to Default
        private fun writeReplace(): Any = DefaultRandom

        override fun nextInt(): Int = defaultImpl.nextInt()
    }

    abstract fun nextInt(): Int

    private object DefaultRandom : Serializable {
        private fun readResolve(): Any = Default
    }
}
