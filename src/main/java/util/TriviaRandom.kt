package util

import app.random.RandomSource
import com.app.tgtg.model.remote.trivia.Trivia

object TriviaRandom {
    /** A random trivia index, from the app's default random source. */
    fun nextIndex() = Math.floorMod(RandomSource.nextInt(), Trivia.COUNT)
}
