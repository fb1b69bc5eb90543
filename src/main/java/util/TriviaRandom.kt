package util

import com.app.tgtg.model.remote.trivia.Trivia
import kotlin.random.Random

object TriviaRandom {
    /** A random trivia index. */
    fun nextIndex() = Random.nextInt(Trivia.COUNT)
}
