package app.random

import app.platform.platformImplementations
import java.io.Serializable

abstract class Random2 {
    /**
     * Default delegates every call to the platform random, chosen once when the companion is
     * initialized.
     */
    companion object Default : Random2(), Serializable {
        val defaultImpl: Random2 = platformImplementations.defaultRandom()

        // serialized as a stand-in that resolves back to Default
        private fun writeReplace(): Any = DefaultRandom

        override fun nextInt2(): Int = defaultImpl.nextInt2()
    }

    abstract fun nextInt2(): Int

    private object DefaultRandom : Serializable {
        /**
         * Deserializing any copy yields the one Default object, so identity checks still hold.
         */
        private fun readResolve(): Any = Default
    }
}
