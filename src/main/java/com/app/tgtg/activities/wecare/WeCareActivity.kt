package com.app.tgtg.activities.wecare

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CallbackDispatcher
import app.activity.BaseActivity
import com.app.tgtg.R
import wecare.WeCareAdapter

/** The we-care stories, page by page; pulling the list down loads it again from the first page. */
open class WeCareActivity : BaseActivity() {
    @JvmField val adapter = WeCareAdapter()
    @JvmField var page = 0
    @JvmField var nextCursor: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.we_care_view)
        findViewById<RecyclerView>(R.id.rvView).let { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(CallbackDispatcher(this, 0))
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener(app.ui.listeners.ClickDispatcher(this, 7))
        loadPage(0)
    }

    /** Shows page [page]; the loading view hides once it is in. */
    open fun loadPage(page: Int) {
        this.page = page
        findViewById<View>(R.id.tgtgLoadingView).visibility = View.GONE
    }
}
