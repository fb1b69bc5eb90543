/*
 * Implements nextInt by drawing from the Random that subclasses supply.
 */
package app.random

import java.util.Random

abstract class AbstractRandom : RandomSource() {

    abstract fun getRandom(): Random

    override fun nextInt(): Int {
        return getRandom().nextInt()
    }
}
