/*
 * Activity extension properties for the privacy layout; each access calls findViewById again, so
 * no view is cached.
 */
package kotlinx.android.synthetic.main.privacy_view

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.app.tgtg.R

// Views of layout privacy_view, as the retired kotlin-android-extensions plugin exposed them.
val Activity.tvToolbarTitle: TextView get() = findViewById(R.id.tvToolbarTitle)
/**
 * Typed plain View, so any view in the layout can serve as the back control.
 */
val Activity.ivToolbarBack: View get() = findViewById(R.id.ivToolbarBack)
/**
 * The menu items are typed TextView, so the ids must point at TextViews.
 */
val Activity.miExportData: TextView get() = findViewById(R.id.miExportData)
val Activity.miDeleteAccount: TextView get() = findViewById(R.id.miDeleteAccount)
val Activity.miPrivacyLink: TextView get() = findViewById(R.id.miPrivacyLink)
val Activity.miThirdParty: TextView get() = findViewById(R.id.miThirdParty)
val Activity.miTracking: TextView get() = findViewById(R.id.miTracking)
