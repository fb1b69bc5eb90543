package app.obnedor.dialogs

import android.view.View
import app.network.ApiClient
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.customview.LocationHeaderView
import com.app.tgtg.customview.LocationpickerOverlayGoogle
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testing.BackendRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.app.tgtg.R

@RunWith(RobolectricTestRunner::class)
class SmallHandlersTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend
    private val main by lazy {
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        ApiClient.instance = null
    }

    @Test
    fun theRecommendationCardOpensRecommendationsForAResult() {
        RecommendationCardClickListener.onClick(View(main))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(656, started.requestCode)
        assertEquals(RecommendationActivity::class.java.name, started.intent.component!!.className)
        assertTrue(started.intent.getBooleanExtra("IS_FROM_DISCOVER", false))
    }

    @Test
    fun theLocationHeaderAsksToChangeTheLocation() {
        var asked = false
        val header = LocationHeaderView(main).apply { onChangeLocation = { asked = true } }
        header.updateCityName("Copenhagen")
        header.findViewById<View>(R.id.tvChangeLocation).performClick()
        assertTrue(asked)
    }

    @Test
    fun theOverlaysAnimateInAfterTheMapMoves() {
        val google = LocationpickerOverlayGoogle(main).apply { onMapMoved() }
        val huawei = LocationpickerOverlayHuawei(main).apply { setChangingDistance(true) }
        assertFalse(huawei.settled)
        huawei.setChangingDistance(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, google.animationValue)
        assertTrue(google.animationStarted && huawei.animationStarted && huawei.settled)
    }
}
