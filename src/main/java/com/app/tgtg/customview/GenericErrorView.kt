package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.error.ErrorState

/** Tells why a list is empty. */
class GenericErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    fun showError(error: ErrorState) {
        visibility = View.VISIBLE
    }
}
