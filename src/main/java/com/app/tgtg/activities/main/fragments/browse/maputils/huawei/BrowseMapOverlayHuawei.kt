package com.app.tgtg.activities.main.fragments.browse.maputils.huawei

/** The markers drawn over the Huawei browse map; refresh redraws them for the current camera. */
fun interface BrowseMapOverlayHuawei {
    fun refresh()
}
