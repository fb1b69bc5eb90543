package i7

import android.os.SystemClock
import android.view.View
import app.obnedor.extensions.isNotNullOrEmpty

object ViewUtils {
    /** Runs [listener] on a click, ignoring clicks that come within 500 ms of the last one. */
    fun setOnSafeClickListener(view: View, listener: View.OnClickListener) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 500) {
                last = now
                listener.onClick(it)
            }
        }
    }

    fun isNotNullOrEmpty(collection: Collection<*>?) = collection.isNotNullOrEmpty()
}
