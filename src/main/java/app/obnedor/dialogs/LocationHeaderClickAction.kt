/*
 * Click handler that calls the header's onChangeLocation callback and does nothing when that
 * callback is null.
 */
package app.obnedor.dialogs

import android.view.View

class LocationHeaderClickAction(
    val locationHeader: com.app.tgtg.customview.LocationHeaderView
) : (View) -> Unit {
    override fun invoke(view: View) {
        locationHeader.onChangeLocation?.invoke()
    }
}
