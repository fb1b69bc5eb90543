/*
 * Turns an item's state into a label and a background colour, loads images with Glide, and passes
 * dp conversion and empty-text checks to ErrorUtils.
 */
package i7

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.utils.ErrorUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.bumptech.glide.Glide

/** How an item is shown: availability, pictures and name. */
object ItemUtils {
    fun isAvailable(item: Item) = item.itemState == ItemState.AVAILABLE

    /**
     * Only AVAILABLE and INACTIVE_TODAY have their own labels; every other state falls through to
     * the sold-out label.
     */
    fun getAvailabilityText(context: Context, item: Item): String = context.getString(
        when (item.itemState) {
            ItemState.AVAILABLE -> R.string.item_label_available
            ItemState.INACTIVE_TODAY -> R.string.store_item_label_closed
            else -> R.string.item_label_sold_out
        }
    )

    /**
     * Green only for AVAILABLE; an item closed today gets gray like a sold-out one.
     */
    fun getAvailabilityBackground(context: Context, item: Item): Drawable =
        ColorDrawable(ContextCompat.getColor(context, if (isAvailable(item)) R.color.brand_green_dark else R.color.gray))

    fun loadCoverImage(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    /**
     * Logos load exactly like cover images.
     */
    fun loadLogo(context: Context, url: String?, view: ImageView) = loadCoverImage(context, url, view)

    fun dpToPx(dp: Int) = ErrorUtils.dp(dp)

    /**
     * A missing name falls back to the default name string.
     */
    fun getItemName(context: Context, item: Item) = item.information.name ?: context.getString(R.string.item_label_default_name)

    fun isEmptyText(text: String?) = ErrorUtils.isEmptyText(text)
}
