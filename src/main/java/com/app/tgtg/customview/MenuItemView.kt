package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One tappable row of a settings menu. */
class MenuItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
