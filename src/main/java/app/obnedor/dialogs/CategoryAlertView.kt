/*
 * Inflates item_reservation_alert_view_layout into itself at construction and fills it from the
 * given icon, title and description, hiding the divider when badgeIndex is 0.
 */
package app.obnedor.dialogs

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

class CategoryAlertView: LinearLayout {
    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var badgeIndex: Int? = null

    constructor(context: Context, icon: Int, title: String?, description: String?, badgeIndex: Int?) : super(context) {
        this.icon = icon
        this.title = title
        this.description = description
        this.badgeIndex = badgeIndex
        // Passing this as root attaches the inflated views, so the findViewById calls below find
        // them.
        inflate(this.context, R.layout.item_reservation_alert_view_layout, this)
        if (this.icon != null) {
            val iv_category_icon = findViewById<ImageView>(R.id.ivCategoryIcon)
            iv_category_icon.setImageResource(this.icon!!)
        }
        val tv_category_title = findViewById<TextView>(R.id.tvCategoryTitle)
        tv_category_title.text = this.title
        // A null description leaves the text view as the layout defines it.
        if (this.description != null) {
            val tv_category_description = findViewById<TextView>(R.id.tvCategoryDescription)
            tv_category_description.text = this.description
        }
        // Only index 0 removes the divider, and GONE means it also takes no space.
        if (this.badgeIndex == 0) {
            val iv_category_divider = findViewById<View>(R.id.ivCategoryDivider)
            iv_category_divider.visibility = View.GONE
        }
    }
}
