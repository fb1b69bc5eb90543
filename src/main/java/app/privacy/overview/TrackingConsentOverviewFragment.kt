package app.privacy.overview

import androidx.fragment.app.Fragment
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory

/** The tracking consent categories; a tapped one is opened in place of the list. */
abstract class TrackingConsentOverviewFragment : Fragment() {
    abstract fun openCategory(category: TrackingConsentCategory)
}
