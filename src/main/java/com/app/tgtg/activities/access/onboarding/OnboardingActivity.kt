package com.app.tgtg.activities.access.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.BaseActivity
import com.app.tgtg.R

/** The onboarding a new user sees in sign-up experiment group B. */
class OnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.screens_onboarding)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { onBackPressed() }
    }
}
