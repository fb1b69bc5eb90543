package com.app.tgtg.activities.access

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.BaseActivity
import com.app.tgtg.R

/** The sign-up and sign-in options, opened from the landing screen. */
class SignUpOptionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.screens_sign_up_options)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { onBackPressed() }
    }
}
