/*
 * Inflates the location header layout into itself and hands taps on the change text to a
 * LocationHeaderClickAction that holds this view. The city text is set from outside through
 * updateCityName.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.obnedor.dialogs.LocationHeaderClickAction
import com.app.tgtg.R

/** Header with the current city; a tap on "change" runs [onChangeLocation]. */
class LocationHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Null until a caller sets it.
     */
    var onChangeLocation: (() -> Unit)? = null

    init {
        inflate(context, R.layout.location_header_view, this)
        // This must follow the inflate, because findViewById searches the children it added.
        findViewById<TextView>(R.id.tvChangeLocation).setOnClickListener(LocationHeaderClickAction(this))
    }

    fun updateCityName(city: String) {
        findViewById<TextView>(R.id.tvCityName).text = city
    }
}
