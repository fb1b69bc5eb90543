package com.app.tgtg.activities.recommendation

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.activity.setToolbar
import app.callbacks.ScreenObserver
import app.checkout.SwitchingObserver
import app.network.ApiClient
import app.session.Session
import app.ui.listeners.ClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserItemPreferences
import kotlinx.coroutines.launch

/** Recommendation preferences: the user picks one preferred collection time. */
class RecommendationActivity : BaseActivity() {
    private val times get() = findViewById<ViewGroup>(R.id.llCollectionTimes).let { g -> List(g.childCount, g::getChildAt) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recommendation_view)
        setToolbar(R.string.screens_recommendation)
        times.forEach { it.setOnClickListener(ClickDispatcher(this, 3)) }
        savedPreferences.observe(this, SwitchingObserver(this, 5))
        lifecycleScope.launch { runCatching { ApiClient.shared.api.getItemPreferences(Session.instance.userData.userId!!) }.onSuccess(ScreenObserver(this@RecommendationActivity, 3)::onChanged) }
    }

    /** Selects [view] and clears the other options. */
    fun selectCollectionTime(view: RecommendationSelectorCollectionTimeView) {
        times.forEach { it.isSelected = it === view }
    }

    /** Selects [view] and saves the preferences; the server's answer is the filter applied. */
    fun onCollectionTimeSelected(view: RecommendationSelectorCollectionTimeView) {
        selectCollectionTime(view)
        lifecycleScope.launch {
            val picked = (preferences ?: UserItemPreferences()).copy(collectionTime = view.tag as String)
            runCatching { ApiClient.shared.api.updateItemPreferences(Session.instance.userData.userId!!, picked) }
                .onSuccess { savedPreferences.value = it }
        }
    }

    /** The preferences as the server kept them after the last change. */
    val savedPreferences = MutableLiveData<UserItemPreferences>()

    /** The views the inset handler reaches; its margins follow the system bars. */
    lateinit var binding: databinding.ActivityRecommendationBinding
    var preferences: UserItemPreferences? = null
        private set

    override fun onContentChanged() {
        super.onContentChanged()
        binding = databinding.ActivityRecommendationBinding.bind(window.decorView)
        addDisposable(marginEmmitter.subscribe(app.adapters.CallbackDispatcher(this, 10)))
    }

    /** The user's stored preferences arrived: they are the ones the screen edits. */
    fun applyPreferences(preferences: UserItemPreferences) { this.preferences = preferences }

    fun applyFilter(preferences: UserItemPreferences) = applyPreferences(preferences)
}
