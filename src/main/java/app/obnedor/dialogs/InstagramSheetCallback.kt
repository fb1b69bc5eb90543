/*
 * Watches the share sheet's state: a collapse is turned straight back into full expansion, and a
 * hidden sheet cancels the dialog.
 */
package app.obnedor.dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Keeps the Instagram share sheet expanded; a sheet swiped away cancels [dialog]. */
class InstagramSheetCallback(private val dialog: InstagramShareDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // So the sheet does not stay collapsed between expanded and hidden.
            BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.STATE_HIDDEN -> dialog.cancel()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
