package com.app.tgtg.activities.recommendation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.BaseActivity
import app.ui.listeners.ClickDispatcher
import com.app.tgtg.R

/** Recommendation preferences: the user picks one preferred collection time. */
class RecommendationActivity : BaseActivity() {
    private val times get() = findViewById<ViewGroup>(R.id.llCollectionTimes).let { g -> List(g.childCount, g::getChildAt) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recommendation_view)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.screens_recommendation)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { onBackPressed() }
        times.forEach { it.setOnClickListener(ClickDispatcher(this, 3)) }
    }

    /** Selects [view] and clears the other options. */
    fun selectCollectionTime(view: RecommendationSelectorCollectionTimeView) {
        times.forEach { it.isSelected = it === view }
    }

    fun onCollectionTimeSelected(view: RecommendationSelectorCollectionTimeView) = selectCollectionTime(view)

    /** The views the inset handler reaches; its margins follow the system bars. */
    lateinit var binding: databinding.ActivityRecommendationBinding
    var preferences: com.app.tgtg.model.remote.UserItemPreferences? = null
        private set

    override fun onContentChanged() {
        super.onContentChanged()
        binding = databinding.ActivityRecommendationBinding.bind(window.decorView)
        addDisposable(marginEmmitter.subscribe(app.adapters.CallbackDispatcher(this, 10)))
    }

    /** The user's stored preferences arrived: they are the ones the screen edits. */
    fun applyPreferences(preferences: com.app.tgtg.model.remote.UserItemPreferences) { this.preferences = preferences }

    fun applyFilter(preferences: com.app.tgtg.model.remote.UserItemPreferences) = applyPreferences(preferences)
}
