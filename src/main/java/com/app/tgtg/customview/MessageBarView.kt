/*
 * A horizontal bar with an icon and a text that starts invisible. showMessage fills and shows it,
 * then posts the MultiTaskRunnable to run after SHOW_MILLIS.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.MultiTaskRunnable

/** A bar that shows a short message with an icon, then hides itself after [SHOW_MILLIS]. */
class MessageBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val icon = ImageView(context)
    private val text = TextView(context)
    /**
     * One instance is kept so that removeCallbacks can cancel the run posted earlier.
     */
    private val hide = MultiTaskRunnable(this, 9)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(icon)
        addView(text)
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        visibility = INVISIBLE
    }

    fun showMessage(textRes: Int, iconRes: Int) {
        text.setText(textRes)
        icon.setImageResource(iconRes)
        visibility = VISIBLE
        // A second message cancels the earlier timer, so it gets its full time. With messages at 0
        // ms and 2000 ms, the runnable runs only at 5000 ms.
        removeCallbacks(hide)
        postDelayed(hide, SHOW_MILLIS)
    }

    companion object {
        const val INIT_FLAG = 0
        const val SHOW_MILLIS = 3000L
    }
}
