package app.obnedor.rating

import android.app.Activity
import android.app.AlertDialog
import app.obnedor.dialogs.RatingBottomSheet
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.RatingScore
import kotlinx.coroutines.MainScope

/** Rates a collected order: the overall stars first, then the rating sheet; the outcome goes to a [RatingListener]. */
object OrderRatingHandler {
    interface RatingListener {
        fun onRatingFinished(finished: Boolean, notFresh: Boolean)
        fun onPositiveRatingSent(fiveStars: Boolean)
    }

    /** Opens the sheet with the overall [score]; 4 or 5 takes the positive flow. */
    fun rate(activity: Activity, orderId: String, score: Int, listener: RatingListener, source: String? = null) =
        RatingBottomSheet(activity, Order(orderId), OrderRatingItem(RatingScore(score)), MainScope(), listener, score >= 4, source = source)
            .apply { show() }

    /** The rate-order card's stars: picks 1 to 5, then rates; [onSent] runs after each rating that reached the server. */
    fun pickScore(activity: Activity, orderId: String, onSent: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setItems(Array(5) { "★".repeat(it + 1) }) { _, which -> rate(activity, orderId, which + 1, SentListener(onSent), "discover") }
            .show()

    private class SentListener(private val onSent: () -> Unit) : RatingListener {
        override fun onRatingFinished(finished: Boolean, notFresh: Boolean) {
            if (finished) onSent()
        }

        override fun onPositiveRatingSent(fiveStars: Boolean) = onSent()
    }
}
