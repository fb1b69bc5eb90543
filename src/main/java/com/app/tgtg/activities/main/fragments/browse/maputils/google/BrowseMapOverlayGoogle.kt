package com.app.tgtg.activities.main.fragments.browse.maputils.google

/** The markers drawn over the Google browse map; refresh redraws them for the current camera. */
fun interface BrowseMapOverlayGoogle {
    fun refresh()
}
