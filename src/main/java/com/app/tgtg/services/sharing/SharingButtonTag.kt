package com.app.tgtg.services.sharing

import android.app.Activity
import android.view.View
import com.app.tgtg.R

/** Tag of a share button: the target it shares to. Ordinals are relied on (FACEBOOK 0 ... OTHER 4). */
enum class SharingButtonTag { FACEBOOK, SNAPCHAT, INSTAGRAM, TWITTER, OTHER }

/** Tags the share buttons of a share screen with their target; their taps go to [listener]. */
fun Activity.bindShareButtons(listener: View.OnClickListener) = mapOf(
    R.id.btnInstagram to SharingButtonTag.INSTAGRAM, R.id.btnFacebook to SharingButtonTag.FACEBOOK,
    R.id.btnSnapchat to SharingButtonTag.SNAPCHAT, R.id.btnTwitter to SharingButtonTag.TWITTER,
    R.id.btnOther to SharingButtonTag.OTHER,
).forEach { (id, tag) -> findViewById<View>(id).run { this.tag = tag; setOnClickListener(listener) } }
