/*
 * Looks up each view of the item screen's layout once, when built from its root, and holds the
 * views as typed fields. The screen then reads and changes them through these fields instead of
 * searching the view tree again.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.AddressModule
import com.app.tgtg.activities.itemview.DescriptionModule
import com.app.tgtg.activities.itemview.FavoriteButton
import com.app.tgtg.activities.itemview.PackagingModule
import com.app.tgtg.activities.itemview.RatingModule
import com.app.tgtg.activities.itemview.SoldOutView

/** The views of layout item_view. */
class ActivityItemViewBinding(val root: View) {
    /**
     * Searches root and its descendants for the id. The result type comes from the field being
     * assigned, so each field below names the view class it expects at that id.
     */
    private fun <T : View> v(id: Int): T = root.findViewById(id)

    /**
     * Gets the whole root rather than a view looked up by id.
     */
    @JvmField val messageBar = com.app.tgtg.activities.itemview.MessageBar(root)

    /**
     * Every lookup runs during construction, in declaration order, so root must already hold the
     * inflated layout. Later changes to the tree are not reflected in these fields.
     */
    val availabilityLabel: TextView = v(R.id.availabilityLabel)
    val coverImage: ImageView = v(R.id.coverImage)
    val timeInfoLayout: View = v(R.id.timeInfoLayout)
    val bottomNav: View = v(R.id.bottomNav)
    val bottomNavShadow: View = v(R.id.bottomNavShadow)
    val bottomNavLayout: View = v(R.id.bottomNavLayout)
    val soldOutView: SoldOutView = v(R.id.soldOutView)
    val ivStoreLogo: ImageView = v(R.id.ivStoreLogo)
    val tvStoreName: TextView = v(R.id.tvStoreName)
    /**
     * The field name differs from its id, tvToolbarTitle.
     */
    val toolbarTitle: TextView = v(R.id.tvToolbarTitle)
    val tvCollectionDate: TextView = v(R.id.tvCollectionDate)
    val newLabel: View = v(R.id.newLabel)
    val favoriteButton: FavoriteButton = v(R.id.favoriteButton)
    val tvItemName: TextView = v(R.id.tvItemName)
    val tvPrice: TextView = v(R.id.tvPrice)
    val tvOldPrice: TextView = v(R.id.tvOldPrice)
    val llRating: View = v(R.id.llRating)
    val tvNoRating: View = v(R.id.tvNoRating)
    val tvRating: TextView = v(R.id.tvRating)
    val tvRatingCount: TextView = v(R.id.tvRatingCount)
    val collectText: View = v(R.id.collectText)
    val pickupDay: TextView = v(R.id.pickupDay)
    val pickupTime: TextView = v(R.id.pickupTime)
    val itemInfoContainer: View = v(R.id.itemInfoContainer)
    val addressModule: AddressModule = v(R.id.addressModule)
    val descriptionModule: DescriptionModule = v(R.id.descriptionModule)
    val ratingModule: RatingModule = v(R.id.ratingModule)
    val packagingModule: PackagingModule = v(R.id.packagingModule)
    @JvmField val triviaView: View = v(R.id.triviaView)
}
