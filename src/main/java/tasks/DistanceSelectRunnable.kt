package tasks

import app.obnedor.dialogs.DistanceBottomSheet
import app.obnedor.dialogs.DistanceOptionView

/** Kind 1: hands the picked option's distance to the sheet's listener and closes the sheet. */
class DistanceSelectRunnable(private val sheet: DistanceBottomSheet, private val item: DistanceOptionView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        sheet.listener.onDistanceSelected(item.distance)
        sheet.dismiss()
    }
}
