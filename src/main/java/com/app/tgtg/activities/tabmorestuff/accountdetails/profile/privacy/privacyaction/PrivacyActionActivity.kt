/*
 * Shows either the export or the delete variant of the privacy confirmation, chosen by the ACTION
 * extra, and reacts to PrivacyActionViewModel's result. Anything other than ACTION_DELETE_ACCOUNT,
 * including a missing extra, is treated as export. The action button, back arrow and cancel button
 * hand their clicks to dispatcher objects. A failure only shows a toast and keeps the screen open.
 * A successful delete clears the session and restarts at the landing screen.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.checkout.MultiScreenClickListener
import app.checkout.ViewClickDispatcher
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity

/**
 * Confirms one privacy request, named by the "ACTION" extra: export the user's data or delete the
 * account. A sent export ends the screen with [RESULT_DONE]; a deleted account signs out.
 */
class PrivacyActionActivity : BaseActivity() {
    /**
     * Private and lazy; other code reaches it through viewModel().
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PrivacyActionViewModel::class.java) }

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_action_view)
        val delete = intent.getStringExtra("ACTION") == ACTION_DELETE_ACCOUNT
        // Set on each onCreate, so the view model matches the intent even after recreation.
        viewModel.isDeleteAccount = delete
        findViewById<TextView>(R.id.tvToolbarTitle)
            .setText(if (delete) R.string.screens_privacy_delete_account else R.string.screens_privacy_export_data)
        findViewById<TextView>(R.id.tvDescription)
            .setText(if (delete) R.string.screens_privacy_delete_description else R.string.screens_privacy_export_description)
        findViewById<Button>(R.id.btnAction).run {
            setText(if (delete) R.string.screens_privacy_delete_account else R.string.screens_privacy_export_data)
            setOnClickListener(ViewClickDispatcher(this@PrivacyActionActivity, 7))
        }
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener(MultiScreenClickListener(this, 4))
        findViewById<View>(R.id.btnCancel).setOnClickListener(app.ui.listeners.ButtonClickDispatcher(this, 4))
        // The observer uses the delete flag from this onCreate; since the failure case is checked
        // first, it applies to both actions.
        viewModel.result.observe(this) { sent ->
            when {
                !sent -> Toast.makeText(this, R.string.screens_request_failed, Toast.LENGTH_LONG).show()
                delete -> {
                    // The tokens are nulled and the user data replaced by an empty UserData before
                    // leaving, so the landing screen starts signed out.
                    Session.instance.accessToken = null
                    Session.instance.refreshToken = null
                    Session.instance.userData = com.app.tgtg.model.remote.UserData()
                    // NEW_TASK with CLEAR_TASK removes every activity of the old task, so Back
                    // cannot return to the profile screens.
                    startActivity(Intent(this, LandingActivity::class.java).putExtra("deleted", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                else -> {
                    // The caller gets RESULT_DONE (1338) as its result code, with no data intent.
                    setResult(RESULT_DONE)
                    finish()
                }
            }
        }
    }

    companion object {
        const val `$r8$clinit` = 0
        /**
         * The values callers put in the ACTION extra.
         */
        const val ACTION_EXPORT_DATA = "EXPORT_DATA"
        const val ACTION_DELETE_ACCOUNT = "DELETE_ACCOUNT"
        /** The result PrivacyActivity shows its success snackbar for. */
        const val RESULT_DONE = 1338
    }
}
