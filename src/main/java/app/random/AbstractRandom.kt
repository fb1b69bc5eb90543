package app.random

import java.util.Random

abstract class AbstractRandom : Random2() {

    abstract fun getRandom(): Random

    /**
     * Each call draws from whatever Random the subclass returns, covering the full Int range.
     */
    override fun nextInt2(): Int {
        return getRandom().nextInt()
    }
}
