package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.activity.BaseActivity
import app.discover.DiscoverListFragment
import app.discover.DiscoverMapFragment
import app.main.MainView
import app.navigation.NavigationFragment
import app.tabs.MainTabFragment
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import favorites.FavoritesFragment

/** The main screen: the tabs (discover feed, discover map, favourites, account) over the bottom navigation. */
class MainActivity : BaseActivity(), MainTabFragment.Host {
    private val tabs = mapOf<Int, () -> Fragment>(
        R.id.tabDiscover to ::DiscoverListFragment, R.id.tabMap to ::DiscoverMapFragment,
        R.id.tabFavorites to ::FavoritesFragment, R.id.tabAccount to ::NavigationFragment,
    )

    override fun getMainView(): MainView = findViewById(R.id.mainView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_view)
        findViewById<BottomNavigationView>(R.id.bottomNavigationBar).setOnItemSelectedListener { showTab(it.itemId); true }
        showTab(R.id.tabDiscover)
    }

    /** An applied filter loads the discover tabs again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FilterActivity.REQUEST_CODE && resultCode == RESULT_OK) reloadDiscover()
    }

    /** Loads the discover feed and map again, as the stored filter now narrows them. */
    fun reloadDiscover() {
        (supportFragmentManager.findFragmentByTag("${R.id.tabDiscover}") as? DiscoverListFragment)?.loadFeed(true)
        (supportFragmentManager.findFragmentByTag("${R.id.tabMap}") as? DiscoverMapFragment)?.reload()
    }

    /** Shows the tab's fragment (added the first time) and hides the one shown before. */
    private fun showTab(id: Int) {
        val manager = supportFragmentManager
        val tab = manager.findFragmentByTag("$id")
        manager.beginTransaction().apply {
            tabs.keys.mapNotNull { manager.findFragmentByTag("$it") }.filter { it != tab }.forEach { hide(it) }
            if (tab == null) add(R.id.mainContainer, tabs.getValue(id)(), "$id") else show(tab)
        }.commitNow()
    }
}
