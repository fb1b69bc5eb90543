package app.review

import com.google.android.play.core.review.ReviewInfo

/** Keeps the review info of the store's in-app review, once it came. */
class ReviewHelper {
    var reviewInfo: ReviewInfo? = null
}
