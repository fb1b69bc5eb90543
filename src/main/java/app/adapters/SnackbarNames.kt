package app.adapters

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

// Snackbar members that ActionAdapter calls under other names.

/**
 * hasAction, private in Snackbar: whether the bar shows its action. Only the action view's
 * visibility, which the caller sets itself, stands for it; it would lengthen a timed bar for
 * touch exploration, and ActionAdapter's bar is indefinite anyway.
 */
internal var Snackbar.r: Boolean
    get() = (view.getChildAt(0) as SnackbarContentLayout).actionView.visibility == View.VISIBLE
    set(_) {}

/** Snackbar.getView() is typed View; the bar's view is a ViewGroup whose first child is its content layout. */
internal fun View.getChildAt(index: Int): View? = (this as ViewGroup).getChildAt(index)
