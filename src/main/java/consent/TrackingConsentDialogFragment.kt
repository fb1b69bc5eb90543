package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.checkout.MultiScreenClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel

/** Asks whether the app may track; "Not now" opts out (MultiScreenClickListener kind 5) and then runs [onDismiss]. */
class TrackingConsentDialogFragment(@JvmField val onDismiss: () -> Unit = {}) : DialogFragment() {

    val viewModel by lazy { TrackingConsentChoice(ViewModelProvider(this).get(TrackingConsentViewModel::class.java)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        dialogView(inflater, container, getString(R.string.tracking_consent_dialog_message),
            R.string.tracking_consent_dialog_not_now, MultiScreenClickListener(this, 5))

    /** Shows the choice in force. */
    fun updateView() {
        view?.findViewById<TextView>(R.id.dialogMessage)
            ?.setText(if (viewModel.model.applied.value?.first == true) R.string.tracking_consent_dialog_message else R.string.tracking_consent_dialog_opted_out)
    }
}
