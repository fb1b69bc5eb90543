package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model

/** A paragraph of a consent category ([text]) and its bullet points, all string resources. */
data class TrackingConsentDescription(val text: Int, val bullets: List<Int>)
