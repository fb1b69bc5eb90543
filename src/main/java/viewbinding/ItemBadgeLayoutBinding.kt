package viewbinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Views of item_badge_layout. */
class ItemBadgeLayoutBinding(
    val root: LinearLayout,
    val icon: ImageView,
    val iconContainer: LinearLayout,
    val description: TextView,
    val title: TextView
)
