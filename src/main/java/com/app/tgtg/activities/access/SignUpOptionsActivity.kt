package com.app.tgtg.activities.access

import android.os.Bundle
import app.activity.BaseActivity
import app.activity.setToolbar
import com.app.tgtg.R

/** The sign-up and sign-in options, opened from the landing screen. */
class SignUpOptionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        setToolbar(R.string.screens_sign_up_options)
    }
}
