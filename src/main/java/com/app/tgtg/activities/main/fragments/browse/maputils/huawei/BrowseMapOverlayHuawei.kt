package com.app.tgtg.activities.main.fragments.browse.maputils.huawei

import android.content.Context
import android.view.View

/** The markers drawn over the Huawei browse map; refresh redraws them for the current camera. */
class BrowseMapOverlayHuawei(context: Context) : View(context) {
    fun refresh() = invalidate()
}
