package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.injection.MultiActionClickListener
import com.app.tgtg.R

/** Explains what the consent choices cover; its close button dismisses it (MultiActionClickListener kind 4). */
class ConsentDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        dialogView(inflater, container, getString(R.string.consent_dialog_message), R.string.consent_dialog_close, MultiActionClickListener(this, 4))
}
