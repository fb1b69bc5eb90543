package app.discover

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ui.listeners.ClickDispatcher
import com.app.tgtg.R

/** The discover card that invites the user to set recommendation preferences; a tap opens them. */
class RecommendationCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        setText(R.string.discover_recommendation_card)
        setOnClickListener(ClickDispatcher(this, 4))
    }
}
