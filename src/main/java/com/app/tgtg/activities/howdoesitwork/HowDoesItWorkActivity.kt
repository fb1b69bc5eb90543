package com.app.tgtg.activities.howdoesitwork

import android.os.Bundle
import app.activity.BaseActivity
import app.adapters.CallbackAdapter
import com.app.tgtg.R

/** Explains how the app works; its toolbar and text keep clear of the system bars. */
class HowDoesItWorkActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.how_does_it_work_view)
        addDisposable(marginEmmitter.subscribe(CallbackAdapter(this, 2)))
    }
}
