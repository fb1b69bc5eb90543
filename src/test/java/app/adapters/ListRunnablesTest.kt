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
}
