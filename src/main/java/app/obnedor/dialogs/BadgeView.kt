/*
 * Builds a badge row by inflating item_badge_layout, appending it to itself and wiring its four
 * child views into an ItemBadgeLayoutBinding by hand. inflateBinding looks the children up one at
 * a time and keeps track of which id it is looking for. If all four are found, it fills icon,
 * title and description from the fields. If one is missing, it throws an exception that names that
 * id. The constructors set the fields before calling inflateBinding, because it reads them.
 */
package app.obnedor.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import settings.SettingsStore
import viewbinding.ItemBadgeLayoutBinding

class BadgeView: LinearLayout {
    /**
     * Drawable resource id. Both constructors take a non-null Int, so it is only null if it is
     * reassigned later.
     */
    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var badgeIndex: Int? = null

    lateinit var binding: ItemBadgeLayoutBinding

    /**
     * Delegates with a null description, so the description view keeps whatever visibility the
     * layout gives it.
     */
    constructor(context: Context, icon: Int, title: String?, badgeIndex: Int?) : this(context, icon, title, null, badgeIndex)

    constructor(context: Context, icon: Int, title: String?, description: String?, badgeIndex: Int?) : super(context) {
        this.icon = icon
        this.title = title
        this.description = description
        this.badgeIndex = badgeIndex
        inflateBinding()
    }

    /**
     * Each call inflates and appends a new child and replaces binding, so any earlier child stays
     * in place. The child is added before the lookups, so it is already attached when the
     * exception below is thrown.
     */
    fun inflateBinding() {
        val root = LayoutInflater.from(
            context
        ).inflate(R.layout.item_badge_layout, this, false)!!
        val view = root
        addView(view)
        // Id of the view being looked up, reported if it is missing
        var missingViewId = R.id.ivBadgeIcon
        val iv_badge_icon = SettingsStore.findChildView(
            view,
            R.id.ivBadgeIcon
        ) as ImageView?
        if (iv_badge_icon != null) {
            missingViewId = R.id.llBadgeIcon
            val ll_badge_icon = SettingsStore.findChildView(
                view,
                R.id.llBadgeIcon
            ) as LinearLayout?
            if (ll_badge_icon != null) {
                // missingViewId moves forward before each lookup so the error message names the
                // first view not found. For example, if ivBadgeIcon and llBadgeIcon exist but
                // tvCategoryDescription does not, the message carries tvCategoryDescription's
                // name.
                missingViewId = R.id.tvCategoryDescription
                val tv_category_description = SettingsStore.findChildView(
                    view,
                    R.id.tvCategoryDescription
                ) as TextView?
                if (tv_category_description != null) {
                    missingViewId = R.id.tvCategoryTitle
                    val tv_category_title = SettingsStore.findChildView(
                        view,
                        R.id.tvCategoryTitle
                    ) as TextView?
                    if (tv_category_title != null) {
                        // This cast throws ClassCastException if the layout's root is not a
                        // LinearLayout.
                        val binding = ItemBadgeLayoutBinding(
                            view as LinearLayout,
                            iv_badge_icon,
                            ll_badge_icon,
                            tv_category_description,
                            tv_category_title
                        )
                        this.binding = binding
                        // The icon is only switched to VISIBLE here; nothing in this method hides
                        // it.
                        if (icon != null) {
                            this.binding.icon.setImageResource(icon!!)
                            this.binding.icon.visibility = View.VISIBLE
                        }
                        this.binding.title.text = title
                        if (description != null) {
                            this.binding.description.text = description
                            this.binding.description.visibility = View.VISIBLE
                        }
                        // Only index 0 gets the brand_green_dark title colour; other indexes and
                        // null keep the layout's colour.
                        if (badgeIndex == 0) this.binding.title.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.brand_green_dark
                            )
                        )
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/name form for the message.
        val missingId = root.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
