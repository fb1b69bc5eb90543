/*
 * Supplies the calling thread's ThreadLocalRandom as the Random behind AbstractRandom.
 */
package app.random2

import app.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : AbstractRandom() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
