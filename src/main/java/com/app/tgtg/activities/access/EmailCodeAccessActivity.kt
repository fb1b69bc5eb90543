package com.app.tgtg.activities.access

import android.os.Bundle
import app.activity.BaseActivity
import app.adapters.CallbackDispatcher
import com.app.tgtg.R

/** Sign-in with a code sent by email; its header and form keep clear of the system bars. */
class EmailCodeAccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.email_code_access_view)
        addDisposable(marginEmmitter.subscribe(CallbackDispatcher(this, 3)))
    }
}
