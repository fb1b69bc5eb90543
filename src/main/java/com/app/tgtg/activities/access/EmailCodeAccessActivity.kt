package com.app.tgtg.activities.access

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.activity.BaseActivity
import app.activity.setToolbar
import app.adapters.CallbackDispatcher
import app.network.ApiClient
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import kotlinx.android.synthetic.main.generic_input_template.*
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** Sign-in with a code sent by email; its header and form keep clear of the system bars. */
class EmailCodeAccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.email_code_access_view)
        addDisposable(marginEmmitter.subscribe(CallbackDispatcher(this, 3)))
        setToolbar(R.string.email_code_title)
        description.text = getString(R.string.email_code_description, intent.getStringExtra("email"))
        btnContinue.setOnClickListener { signIn(textField.text.toString().trim()) }
    }

    /** Swaps the code for the session's tokens, fetches the user and opens the main screen in a new task. */
    private fun signIn(code: String) = launch {
        try {
            val api = ApiClient.shared.api
            val tokens = api.loginByRequestToken(AuthByRequestTokenRequest(code))
            Session.instance.accessToken = tokens.accessToken
            Session.instance.refreshToken = tokens.refreshToken
            Session.instance.fetchUser(api)
            startActivity(Intent(this@EmailCodeAccessActivity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        } catch (e: Exception) {
            showError(if (e is HttpException) R.string.email_code_error_refused else R.string.generic_error_message)
        }
    }
}

/** Shows [message] in the screen's error line. */
fun Activity.showError(@StringRes message: Int) {
    tvError.setText(message)
    tvError.visibility = View.VISIBLE
}
