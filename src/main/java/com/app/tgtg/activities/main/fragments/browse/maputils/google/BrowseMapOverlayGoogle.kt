package com.app.tgtg.activities.main.fragments.browse.maputils.google

import android.content.Context
import android.view.View

/** The markers drawn over the Google browse map; refresh redraws them for the current camera. */
class BrowseMapOverlayGoogle(context: Context) : View(context) {
    fun refresh() = invalidate()
}
