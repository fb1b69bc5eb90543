/*
 * Resets the rating sheet by restoring the service-rating title and showing every star deselected.
 */
package app.obnedor.dialogs

import com.app.tgtg.R

class RatingStarsReset(val owner: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        owner.binding.title.text =
            owner.context.getString(R.string.order_rating_bottomsheet_title_service_rating)
        owner.stars.forEach { it.setImageResource(R.drawable.star_deselected) }
    }
}
