package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model

/** One kind of tracking the user consents to, e.g. "MARKETING", with its texts. */
data class TrackingConsentCategory(
    val key: String,
    val header: Int,
    val detail: Int,
    val descriptions: List<TrackingConsentDescription>,
)
