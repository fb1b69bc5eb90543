package consent

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel

/** Asks whether the app may track; "Not now" opts out (MultiScreenClickListener kind 5) and then runs [onDismiss]. */
abstract class TrackingConsentDialogFragment(@JvmField val onDismiss: () -> Unit) : DialogFragment() {

    val viewModel by lazy { TrackingConsentChoice(ViewModelProvider(this).get(TrackingConsentViewModel::class.java)) }

    /** Shows the choice in force. */
    abstract fun updateView()
}
