package testing

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, while the backend answers on other threads, until [done] holds. */
fun runUntil(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("condition not reached", done())
}
