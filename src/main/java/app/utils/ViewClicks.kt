/*
 * Extension that sets a click listener from a lambda receiving the clicked view.
 */
package app.utils

import android.view.View

fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)
