package com.app.tgtg.activities.recommendation

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** One collection-time option of the recommendation screen; a selected option is highlighted. */
class RecommendationSelectorCollectionTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setBackgroundColor(if (selected) 0xFFB3DAD9.toInt() else 0)
    }
}
