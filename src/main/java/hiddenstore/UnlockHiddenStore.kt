/*
 * Sends the hidden-store code typed in the activity's text field and acts on the server's answer.
 * The Continue button and the keyboard's action key both call the same unlock method with the
 * activity. The request is subscribed on the io scheduler, so both the success and the error path
 * hop back with runOnUiThread before touching the activity.
 */
package hiddenstore

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.adapters.SwitchingCallback
import app.network.ApiClient
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.generic_input_template.textField

class UnlockHiddenStoreViewModel : ViewModel() {
    /**
     * Sends the entered code; an accepted code opens the hidden stores with the success note, a
     * refused one or a failed call shows its error.
     */
    fun unlock(activity: UnlockHiddenStoreActivity) {
        val api = ApiClient.shared.api
        // Gets the server's verdict; on acceptance it opens the hidden stores list flagged to show
        // the success note.
        val unlocked = androidx.core.util.Consumer<Boolean> { ok ->
            if (!ok) activity.showError(R.string.unlock_hidden_store_error_invalid)
            else {
                activity.startActivity(Intent(activity, HiddenStoresActivity::class.java).putExtra("SHOW_UNLOCK_SUCCESS", true))
                // Finishing removes the code screen from the back stack, so Back from the hidden
                // stores does not return to it.
                activity.finish()
            }
        }
        // The raw response reaches unlocked through SwitchingCallback with kind 6.
        val result: io.reactivex.functions.Consumer<Any> = SwitchingCallback(unlocked, 6)
        // Leading and trailing spaces in the typed code are trimmed before it is sent.
        api.unlockHiddenStoreCall(UnlockHiddenStoreRequest(activity.textField.text.toString().trim()))
            .subscribeOn(Schedulers.io())
            .subscribe({ activity.runOnUiThread { result.accept(it) } },
                { activity.runOnUiThread { activity.showError(R.string.generic_err_undefined_error) } })
    }
}

class ContinueClickListener(private val activity: UnlockHiddenStoreActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.viewModel.unlock(activity)
}

/** The keyboard's action key sends the code like Continue. */
class EditorActionListener(private val activity: UnlockHiddenStoreActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.viewModel.unlock(activity)
        // Returning true marks every editor action as handled, whatever its actionId.
        return true
    }
}
