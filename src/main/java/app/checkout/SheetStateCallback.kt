/*
 * Keeps the embedded checkout's bottom sheet from being dragged closed: when a drag starts, the
 * fragment's behaviour, if set, is put straight back to expanded. Other states and slide offsets
 * are ignored.
 */
package app.checkout

import android.view.View
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(private val fragment: EmbeddedCheckoutFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      when (newState) {
        BottomSheetBehavior.STATE_DRAGGING -> fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
      }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
