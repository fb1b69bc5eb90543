package app.review

import app.adapters.CallbackAdapter
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** Keeps the review info of the store's in-app review, once it came. */
class ReviewHelper {
    var reviewInfo: ReviewInfo? = null

    /** Asks the store for a review flow; its info is kept when the request succeeds. */
    fun requestReview(manager: ReviewManager = ReviewManager()) = manager.requestReviewFlow().a(CallbackAdapter(this, 0))
}
