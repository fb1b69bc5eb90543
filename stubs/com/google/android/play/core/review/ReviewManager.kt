// Stand-in for Play Core's ReviewManager: there is no store here, so the review flow request
// succeeds at once with a new ReviewInfo.
package com.google.android.play.core.review

class ReviewManager {
    fun requestReviewFlow() = wf.l_2(ReviewInfo())
}
