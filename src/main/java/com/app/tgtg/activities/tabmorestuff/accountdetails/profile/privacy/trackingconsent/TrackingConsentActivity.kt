/*
 * Runs the tracking-consent screen, where an overview list and a category details panel share one
 * layout and only one of them shows at a time. showCategory fills the details panel from a
 * category's string resources and swaps the panels, and Back swaps them back before it leaves the
 * screen. The status line follows the view model's applied pair. finishConsent only sets RESULT_OK
 * and goToNextScreen only finishes, so a caller that wants the OK result must call finishConsent
 * first.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.activity.setToolbar
import app.checkout.MultiScreenClickListener
import app.checkout.ViewClickDispatcher
import app.injection.ActivityClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory

/** Tracking consent: the categories, each opening its details, and the choice to decline personalisation. */
class TrackingConsentActivity : BaseActivity() {
    /**
     * Lazy, so it is made on first use in onCreate; ViewModelProvider keeps the same instance
     * across configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(TrackingConsentViewModel::class.java) }
    /**
     * These getters look the view up on every access, so they only work after setContentView.
     */
    private val overview get() = findViewById<View>(R.id.llOverview)
    private val details get() = findViewById<View>(R.id.svCategory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tracking_consent_view)
        // The listener classes get this activity and a number and decide what each click does.
        setToolbar(R.string.screens_privacy_tracking, app.ui.listeners.ButtonClickDispatcher(this, 6))
        findViewById<View>(R.id.tvBasicCategory).setOnClickListener(MultiScreenClickListener(this, 6))
        findViewById<View>(R.id.tvMarketingCategory).setOnClickListener(ViewClickDispatcher(this, 8))
        findViewById<View>(R.id.btnDecline).setOnClickListener(ActivityClickListener(this, 5))
        // LiveData sends its current value once the screen is started, so the saved choice shows
        // at once without waiting for a change.
        viewModel.applied.observe(this) { (personalized, analytics) ->
            findViewById<TextView>(R.id.tvStatus).text =
                getString(R.string.screens_tracking_status, onOff(personalized), onOff(analytics))
        }
    }

    private fun onOff(on: Boolean) = getString(if (on) R.string.screens_on else R.string.screens_off)

    /** Shows the category's header, detail and descriptions with their bullets in place of the list. */
    fun showCategory(category: TrackingConsentCategory) {
        findViewById<TextView>(R.id.tvCategoryHeader).setText(category.header)
        findViewById<TextView>(R.id.tvCategoryDetail).setText(category.detail)
        // A description with text T and bullets B1 and B2 gives "T\n• B1\n• B2". Descriptions are
        // separated by a blank line, and an empty list leaves the text empty.
        findViewById<TextView>(R.id.tvCategoryDescriptions).text = category.descriptions.joinToString("\n\n") { d ->
            getString(d.text) + d.bullets.joinToString("") { "\n• " + getString(it) }
        }
        // onBackPressed treats a visible details panel as an open category.
        overview.visibility = View.GONE
        details.visibility = View.VISIBLE
    }

    fun finishConsent() = setResult(RESULT_OK)

    fun goToNextScreen() = finish()

    /** Back leaves an open category first. */
    override fun onBackPressed() {
        // Visible details means a category is open, so Back closes it instead of leaving.
        if (details.visibility == View.VISIBLE) {
            details.visibility = View.GONE
            overview.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }
}
