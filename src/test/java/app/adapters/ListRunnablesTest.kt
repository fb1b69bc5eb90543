package app.adapters

import android.os.Looper
import android.widget.EditText
import app.bucketlist.BucketListAdapter
import app.discover.BucketCardView
import app.discover.BucketItem
import app.discover.BucketItemView
import app.discover.DiscoverAdapter
import app.input.TextChangeWatcher
import cache.DiscoverCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListRunnablesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun removingABucketDropsItAndTextChangesAreForwarded() {
        val list = BucketListAdapter().apply { items.addAll(listOf("a", "b")) }
        var removed = false
        list.onItemRemoved = q0.Consumer { removed = it }
        list.remove(BucketCardView(context).apply { bucket = "a" })
        DiscoverCache.lastFetchTime = 5
        val feed = DiscoverAdapter().apply { items.addAll(listOf(BucketItem("x"), BucketItem("y"))) }
        feed.remove(BucketItemView(context).apply { bucket = "y" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("b"), list.items)
        assertTrue(removed)
        assertEquals(listOf("x"), feed.items.map { (it as BucketItem).bucket })
        assertEquals(0L, DiscoverCache.lastFetchTime)

        var text = ""
        EditText(context).apply { addTextChangedListener(TextChangeWatcher().apply { onTextChanged = q0.Consumer { text = it.toString() } }); setText("hi") }
        assertEquals("hi", text)
    }

    @Test
    fun smallUiStepsRunOnTheirTargets() {
        var runs = 0
        DispatchRunnable2(details.DetailsView(context).apply { presenter = details.DetailsPresenter { runs++ } }, 12).run()
        DispatchRunnable2(flows.FlowCoordinator { runs++ }, 6).run()
        DispatchRunnable2(actions.DelayedAction { runs++ }, 3).run()
        assertEquals(3, runs)
        val card = BucketItemView(context).apply { scaleX = 0.9f; scaleY = 0.9f }
        UiActionRunnable(card, 4).run()
        assertEquals(1f to 1f, card.scaleX to card.scaleY)
        val banner = android.view.View(context)
        MultiTaskRunnable(banner, 2).run()
        assertEquals(android.view.View.GONE, banner.visibility)
        val session = app.session.Session.instance
        val before = session.userData
        session.userData = com.app.tgtg.model.remote.UserData()
        DispatchRunnable2("jo@example.com", 11).run()
        assertEquals("jo@example.com", session.currentUser().email)
        session.userData = before
    }
}
