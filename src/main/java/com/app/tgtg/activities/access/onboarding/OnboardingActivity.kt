package com.app.tgtg.activities.access.onboarding

import android.os.Bundle
import app.activity.BaseActivity
import app.ui.listeners.OnboardingFragment

/** The onboarding a new user sees in sign-up experiment group B: the pager of [OnboardingFragment]. */
class OnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, OnboardingFragment()).commit()
        }
    }
}
