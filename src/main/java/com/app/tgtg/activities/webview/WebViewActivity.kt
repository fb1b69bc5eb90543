/*
 * Shows a web page inside the simple screen layout. The toolbar title comes from the TITLE extra
 * and the page from the URL extra.
 */
package com.app.tgtg.activities.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.BaseActivity
import app.checkout.MultiScreenClickListener
import com.app.tgtg.R

/** Shows the page of extra [EXTRA_URL] under the title of extra [EXTRA_TITLE]. */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        // A missing extra gives null, which leaves the title empty.
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener(MultiScreenClickListener(this, 7))
        // Setting a WebViewClient makes links load inside this WebView instead of opening a
        // browser.
        val web = WebView(this).apply { webViewClient = WebViewClient() }
        // -1 is MATCH_PARENT for both width and height.
        findViewById<LinearLayout>(R.id.llContent).addView(web, LinearLayout.LayoutParams(-1, -1))
        // Without a URL extra nothing loads and the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let(web::loadUrl)
    }

    companion object {
        const val EXTRA_URL = "URL"
        const val EXTRA_TITLE = "TITLE"
    }
}
