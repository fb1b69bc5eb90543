package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.view.View
import app.activity.BaseActivity
import app.checkout.UiRunnable
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** An order with its pickup map under a bottom sheet; the map is padded to stay above the sheet. */
class OrderActivity : BaseActivity() {
    lateinit var bottomsheetBehavior: BottomSheetBehavior<View>
    var mapPadding = 0 to 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_view)
        bottomsheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetBehaviorLayout))
        // Once shown, the dim lifts and the tap-to-collect view fades in.
        window.decorView.post(UiRunnable(this, 7))
    }

    fun updateMapPadding(sheetHeight: Int, extra: Int) { mapPadding = sheetHeight to extra }

    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
