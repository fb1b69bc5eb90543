package com.app.tgtg.activities.access

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.activity.BaseActivity
import app.activity.setToolbar
import app.network.ApiClient
import app.utils.ErrorUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.android.synthetic.main.generic_input_template.*
import kotlinx.coroutines.launch

/** The sign-in options, opened from the landing screen: the email that the sign-in code goes to. */
class SignUpOptionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_input_template)
        setToolbar(R.string.screens_sign_up_options)
        description.setText(R.string.sign_up_email_description)
        textField.setHint(R.string.profil_edit_email_label)
        btnContinue.setOnClickListener { sendCode(textField.text.toString().trim()) }
    }

    /** Asks the server to email a sign-in code to [email], then opens the screen where it is typed. */
    private fun sendCode(email: String) {
        if (ErrorUtils.isInvalidEmail(email)) return showError(R.string.profil_edit_email_error_valid_email)
        tvError.visibility = View.GONE
        launch {
            try {
                ApiClient.shared.api.loginByEmail(EmailAuthenticateRequest(email))
                startActivity(Intent(this@SignUpOptionsActivity, EmailCodeAccessActivity::class.java).putExtra("email", email))
            } catch (e: Exception) {
                showError(R.string.generic_error_message)
            }
        }
    }
}
