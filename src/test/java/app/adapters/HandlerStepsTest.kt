package app.adapters

import android.view.View
import app.checkout.UiRunnable
import app.dialog.CompositionListener
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.trivia.TriviaActivity
import com.app.tgtg.customview.TGTGLoadingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HandlerStepsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aLoadedCompositionLoopsOnTheLoadingView() {
        val json = """{"v":"5.5.0","fr":30,"ip":0,"op":60,"w":10,"h":10,"layers":[]}"""
        val view = TGTGLoadingView(context)
        CompositionListener(view, 1).onResult(LottieCompositionFactory.fromJsonStringSync(json, null).value)
        assertEquals(1 to 0.5f, view.repeatMode to view.progress)
        assertTrue(view.composition != null && view.background != null)
    }

    @Test
    fun answeringTheTriviaHidesItsButton() {
        val trivia = Robolectric.buildActivity(TriviaActivity::class.java).setup().get()
        trivia.findViewById<View>(R.id.answerBtn).apply { performClick(); assertEquals(View.INVISIBLE, visibility) }
    }
}
