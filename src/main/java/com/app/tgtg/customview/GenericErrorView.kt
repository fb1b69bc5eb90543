/*
 * A vertical layout with a message above a reset-filters button that showError fills in. Only
 * NoFilteredResults shows the button and wires it to that state's resetFilters; any other state
 * shows the no-results text and hides the button.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.error.ErrorState
import com.app.tgtg.R

/** Tells why a list is empty; with filters on, its button resets them. */
class GenericErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Views are added in declaration order, so the message sits above the button.
     */
    private val message = TextView(context).also(::addView)
    private val resetButton = Button(context).also { it.setText(R.string.screens_filter_clear); addView(it) }

    init {
        orientation = VERTICAL
    }

    fun showError(error: ErrorState) {
        visibility = View.VISIBLE
        message.setText(if (error is ErrorState.NoFilteredResults) R.string.discover_no_filtered_results else R.string.discover_no_results)
        resetButton.visibility = if (error is ErrorState.NoFilteredResults) View.VISIBLE else View.GONE
        // Each call replaces the listener, so a tap runs the latest state's resetFilters; for any
        // other state the safe cast makes a tap do nothing.
        resetButton.setOnClickListener { (error as? ErrorState.NoFilteredResults)?.resetFilters?.invoke() }
    }
}
