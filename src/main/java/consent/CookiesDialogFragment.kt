package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R

/**
 * Asks for cookie consent before the landing route goes on. Accepting runs [onTrack] and then
 * [onContinue]; "only necessary" runs [onContinue] alone, so nothing is tracked.
 */
class CookiesDialogFragment(val onTrack: () -> Unit = {}, val onContinue: () -> Unit = {}) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        dialogView(inflater, container, getString(R.string.cookies_dialog_message),
            R.string.cookies_dialog_accept, { close(true) }, R.string.cookies_dialog_necessary_only, { close(false) })

    private fun close(accepted: Boolean) {
        dismiss()
        if (accepted) onTrack()
        onContinue()
    }
}
