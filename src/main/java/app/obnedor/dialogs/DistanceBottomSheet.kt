/*
 * Bottom sheet listing distance choices. The init block picks one of two lists, and
 * populateDistances adds one DistanceOptionView per value, checks the one equal to
 * selectedDistance and gives each option a click handler. A click unchecks every option, checks
 * the tapped one and posts DistanceSelectRunnable after 250 ms.
 */
package app.obnedor.dialogs

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import listeners.DistanceListener
import tasks.DistanceSelectRunnable
import util.HttpErrorUtils
import util.ViewClickUtils

class DistanceBottomSheet(context: Context, val selectedDistance: Double, val listener: DistanceListener) :
    BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {
    /**
     * Built on first access and used only when HttpErrorUtils.isEnabled() returns true.
     */
    val kmDistances by lazy(DefaultDistancesProvider)

    init {
        val view = View.inflate(context, R.layout.overlay_distance_bottomsheet, null)
        val distances = arrayListOf(3.0, 5.0, 10.0, 15.0, 30.0)
        setContentView(view)
        if (HttpErrorUtils.isEnabled())
            populateDistances(kmDistances)
        else
            populateDistances(distances)
    }

    fun populateDistances(distances: ArrayList<Double>) {
        val views = ArrayList<DistanceOptionView>()
        for (distance in distances) {
            val distanceView = DistanceOptionView(context, distance)
            findViewById<LinearLayout>(R.id.distanceList)!!.addView(distanceView)
            views.add(distanceView)
            // This uses exact Double equality, so a selectedDistance that is not in the list
            // leaves every option unchecked.
            if (distance == selectedDistance)
                distanceView.setChecked(true)

            // All handlers share views, and the list is complete before any click, so each click
            // reaches every option.
            ViewClickUtils.setOnViewClick(distanceView, DistanceSelectClick(views, distanceView, this))
        }
    }

    class DistanceSelectClick(
        val list: ArrayList<DistanceOptionView>,
        val item: DistanceOptionView,
        val owner: DistanceBottomSheet
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            for (x in list) x.setChecked(false)
            item.setChecked(true)
            val handler = Handler()
            handler.postDelayed(DistanceSelectRunnable(owner, item, 1), 250)
        }
    }

    object DefaultDistancesProvider : () -> ArrayList<Double> {
        override fun invoke(): ArrayList<Double> = arrayListOf(3.218, 4.827, 8.045, 16.090, 32.180)
    }
}
