package com.app.tgtg.activities

import android.os.Bundle
import android.webkit.WebView
import app.activity.BaseActivity
import com.app.tgtg.R

/** Shows the server's message page; while the app is blocked, leaving it closes the app. */
class ServerMessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_message)
        intent.getStringExtra("MESSAGE_URL")?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }

    override fun onBackPressed() {
        if (intent.getBooleanExtra("BLOCK_APP", false)) finishAffinity() else super.onBackPressed()
    }
}
