package util

import app.random.Random2
import com.app.tgtg.model.remote.trivia.Trivia

object TriviaRandom {
    /** A random trivia index, from the app's default random source. */
    fun nextIndex() = Math.floorMod(Random2.nextInt2(), Trivia.COUNT)
}
