package com.app.tgtg.activities.access

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.activity.BaseActivity
import app.activity.setToolbar
import app.checkout.observers.LiveDataObserver
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import d7.NavigationCommand
import d7.StartActivityCommand

/** Asks the user to accept the terms; accepting goes on to the app's main screen, closing this one. */
class TermsAccessActivity : BaseActivity() {
    val navigation = MutableLiveData<NavigationCommand>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_access)
        setToolbar(R.string.terms_access_title)
        findViewById<View>(R.id.btnAccept).setOnClickListener { navigation.value = StartActivityCommand(MainActivity::class.java, true) }
        navigation.observe(this, LiveDataObserver(this, 1))
    }
}
