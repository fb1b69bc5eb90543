/*
 * One-shot layout listener that sizes the rating sheet once layout has finished, then animates it
 * from startHeight to the new targetHeight and runs RatingStarsReset at the end.
 */
package app.obnedor.dialogs

import android.view.View
import android.view.ViewTreeObserver
import app.utils.ErrorUtils

class SheetHeightListener(
    val layoutView: View,
    val sheet: RatingBottomSheet,
    val items: List<Any?>,
    val maxHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener removes itself first so that later layout passes do not run the animation
        // again.
        layoutView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val proposedHeight = sheet.startHeight - ErrorUtils.totalHeight(items)
        // Capped at maxHeight. With startHeight 900, items 100 high in all and maxHeight 700, the
        // target is 700.
        sheet.targetHeight = if (proposedHeight > maxHeight) maxHeight else proposedHeight
        RatingBottomSheet.animateSheetHeight(sheet, sheet.startHeight, sheet.targetHeight, RatingStarsReset(sheet))
    }
}
