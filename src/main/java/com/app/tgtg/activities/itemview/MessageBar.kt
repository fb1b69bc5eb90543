package com.app.tgtg.activities.itemview

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A short message over the item screen, e.g. that the item became a favourite. */
class MessageBar(private val root: View) {
    fun show(text: Int, icon: Int) = Snackbar.make(root, text, Snackbar.LENGTH_SHORT).show()
}
