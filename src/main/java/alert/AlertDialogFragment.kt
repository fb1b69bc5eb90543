package alert

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.checkout.MultiScreenClickListener
import consent.dialogView

/** Shows [message]; OK leaves the screen behind it (MultiScreenClickListener kind 1). */
class AlertDialogFragment(private val message: CharSequence = "") : DialogFragment() {
    /** The screen that OK goes back from, set when the dialog is attached. */
    @JvmField
    var activity: Activity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        dialogView(inflater, container, message, android.R.string.ok, MultiScreenClickListener(this, 1))
}
