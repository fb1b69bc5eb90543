package com.app.tgtg.services.sharing

/** Tag of a share button: the target it shares to. Ordinals are relied on (FACEBOOK 0 ... OTHER 4). */
enum class SharingButtonTag { FACEBOOK, SNAPCHAT, INSTAGRAM, TWITTER, OTHER }
