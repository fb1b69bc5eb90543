/*
 * Builds the item screen's sections from layouts; each inflates its own layout into a vertical
 * LinearLayout and reaches its child views through an inner Binding. The superclass init inflates
 * the layout before a subclass's own property initializers run, so each `binding = Binding()`
 * finds views that are already there. The modules expose views and small helpers; whatever sets
 * [item] and fills the views works from outside. FavoriteButton shows the favourite state through
 * its selected state and alpha.
 */
package com.app.tgtg.activities.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.obnedor.dialogs.BadgeView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** A part of the item screen drawn from [layout]; the item screen's observer fills it from [item]. */
abstract class ItemModule(context: Context, attrs: AttributeSet?, layout: Int) : LinearLayout(context, attrs) {
    /**
     * Starts null; nothing in these classes reads it.
     */
    var item: Item? = null

    /**
     * Runs before any subclass property, so views exist by the time a Binding looks them up.
     */
    init {
        orientation = VERTICAL
        // Attaches the inflated layout as children of this module, stacked vertically.
        inflate(context, layout, this)
    }

    /**
     * The id must exist in this module's layout; a missing view becomes a NullPointerException
     * here, when the non-null TextView is returned.
     */
    fun text(id: Int): TextView = findViewById(id)
}

/** Shown instead of the collection time while the item is sold out. */
class SoldOutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ItemModule(context, attrs, R.layout.item_module_sold_out) {
    /**
     * Looks up each view once, when the Binding is built, and keeps the references.
     */
    inner class Binding {
        val actionButton: View = findViewById(R.id.actionButton)
        val tvNextSale = text(R.id.tvNextSale)
        val clSoldOutFavView: View = findViewById(R.id.clSoldOutFavView)
    }

    /**
     * Must stay a property initializer, or come after it, so that the layout is already inflated
     * when Binding runs.
     */
    val binding = Binding()

    /**
     * A click anywhere on the sold-out favourite area goes to the listener.
     */
    fun setOnFavoriteClick(listener: OnClickListener) = binding.clSoldOutFavView.setOnClickListener(listener)
}

class AddressModule @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ItemModule(context, attrs, R.layout.item_module_address) {
    inner class Binding {
        val tvAddress = text(R.id.tvAddress)
        val storeInfoLayout: View = findViewById(R.id.storeInfoLayout)
    }

    val binding = Binding()
}

class DescriptionModule @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ItemModule(context, attrs, R.layout.item_module_description) {
    inner class Binding {
        val tvNoDescription = text(R.id.tvNoDescription)
        val descriptionLayout: View = findViewById(R.id.descriptionLayout)
        val tvDescription = text(R.id.tvDescription)
        val tagsLayout: LinearLayout = findViewById(R.id.tagsLayout)
        val descriptionContainer: View = findViewById(R.id.descriptionContainer)
        val allergensBtn: View = findViewById(R.id.allergensBtn)
    }

    val binding = Binding()

    /** A label for the item's category or diet. */
    fun createTag(label: String): View = TextView(context).apply {
        text = label
        // Values are pixels, not density-independent units: 16 px left and right, 8 px top and
        // bottom. The tag comes back detached, so the caller adds it, for example to tagsLayout.
        setPadding(16, 8, 16, 8)
    }
}

class RatingModule @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ItemModule(context, attrs, R.layout.item_module_rating) {
    inner class Binding {
        val noRatingLayout: LinearLayout = findViewById(R.id.noRatingLayout)
        val ratingLayout: View = findViewById(R.id.ratingLayout)
        val tvExplainer = text(R.id.tvExplainer)
        val ratingTitle: View = findViewById(R.id.ratingTitle)
        val tvRatingScore = text(R.id.tvRatingScore)
        val badgeLayout: LinearLayout = findViewById(R.id.badgeLayout)
    }

    val binding = Binding()
    /**
     * Starts empty; the badges are added to it from outside.
     */
    val badges = mutableListOf<BadgeView>()
}

class PackagingModule @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ItemModule(context, attrs, R.layout.item_module_packaging) {
    inner class Binding {
        val packagingLayout: View = findViewById(R.id.packagingLayout)
        val tvPackagingInfo = text(R.id.tvPackagingInfo)
    }

    val binding = Binding()
}

/** The heart: filled while the item is a favourite. */
class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    fun setFavorite(favorite: Boolean, animate: Boolean) {
        isSelected = favorite
        // Not a favourite draws at 0.4 alpha; a favourite draws fully opaque.
        alpha = if (favorite) 1f else 0.4f
        // Grows to 1.2 times its size with an animation, then jumps back to 1 without one when the
        // animation ends; with animate false only the state and alpha change.
        if (animate) animate().scaleX(1.2f).scaleY(1.2f).withEndAction { scaleX = 1f; scaleY = 1f }.start()
    }
}
