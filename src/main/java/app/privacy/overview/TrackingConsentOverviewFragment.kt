package app.privacy.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.listeners.ButtonClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory

/** The tracking consent categories; a tap on one shows its header, detail and descriptions in place of the list. */
class TrackingConsentOverviewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.privacy_tracking_consent_technically_necessary_header)
            setOnClickListener(ButtonClickDispatcher(this@TrackingConsentOverviewFragment, 5))
        }

    fun openCategory(category: TrackingConsentCategory) {
        val res = resources
        (view as TextView).text = listOf(res.getString(category.header), res.getString(category.detail)).plus(
            category.descriptions.map { d -> res.getString(d.text) + d.bullets.joinToString("") { "\n• " + res.getString(it) } }
        ).joinToString("\n\n")
    }
}
