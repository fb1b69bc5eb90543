package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView whose content fades out at the bottom edge only. */
class BottomFadingScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
    }

    override fun getTopFadingEdgeStrength() = 0f
}
