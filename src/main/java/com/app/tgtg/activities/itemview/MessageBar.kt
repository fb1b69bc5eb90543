package com.app.tgtg.activities.itemview

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkout.UiRunnable
import com.app.tgtg.R

/** A short message over the item screen, e.g. that the item became a favourite; it fades away by itself. */
class MessageBar(private val root: View) {
    fun show(text: Int, icon: Int) = with(root.findViewById<ConstraintLayout>(R.id.messageBar)) {
        findViewById<TextView>(R.id.tvMessage).run { setText(text); setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0) }
        alpha = 1f
        translationY = 0f
        visibility = View.VISIBLE
        post(UiRunnable(this, 2))
    }
}
