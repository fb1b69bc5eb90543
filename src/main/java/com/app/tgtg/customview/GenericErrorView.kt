package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.error.ErrorState

/** Tells why a list is empty, with the error state it was given. */
class GenericErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    var state: ErrorState? = null
        private set

    fun showError(error: ErrorState) {
        state = error
        visibility = View.VISIBLE
    }
}
