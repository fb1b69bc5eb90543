/*
 * Clicks the answer button on a fully set up trivia screen and checks that the button ends up
 * INVISIBLE, which keeps its layout space, unlike GONE.
 */
package app.adapters

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.trivia.TriviaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandlerStepsTest {
    @Test
    fun answeringTheTriviaHidesItsButton() {
        val trivia = Robolectric.buildActivity(TriviaActivity::class.java).setup().get()
        trivia.findViewById<View>(R.id.answerBtn).apply { performClick(); assertEquals(View.INVISIBLE, visibility) }
    }
}
