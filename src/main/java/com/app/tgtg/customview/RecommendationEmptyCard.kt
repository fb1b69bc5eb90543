package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The card shown when there are no recommendations yet. */
class RecommendationEmptyCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
