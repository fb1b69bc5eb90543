package app.filter

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.checkout.UiRunnable
import app.checkout.ViewClickDispatcher
import com.app.tgtg.R

/** The distance filter sheet; [selectorBounds] is where its distance selector sits on screen. */
class AlertDialogFragment(context: Context) : Dialog(context) {
    @JvmField val selectorBounds = Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.distance_filter_sheet)
        findViewById<View>(R.id.btnClose).setOnClickListener(ViewClickDispatcher(this, 2))
        // Measured once the sheet is laid out.
        window!!.decorView.post(UiRunnable(this, 3))
    }

    companion object {
        @JvmField val initMarker = 0
    }
}
