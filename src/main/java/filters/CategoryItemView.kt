/*
 * Filter option views built in code: a padded text label with an optional left icon, whose
 * background changes when it is selected.
 */
package filters

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.R
import model.FoodCategory

/** A selectable filter option: a label with an optional icon (-1 = none). */
open class FilterOptionView(context: Context, label: Int, icon: Int, selected: Boolean) :
    AppCompatTextView(context, null, 0) {
    init {
        setText(label)
        setPadding(32, 24, 32, 24)
        if (icon != -1) setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        updateSelected(selected)
    }

    fun updateSelected(selected: Boolean) {
        isSelected = selected
        // A background of 0 is fully transparent, so deselecting clears the selected colour.
        setBackgroundColor(if (selected) 0xFFB3DAD6.toInt() else 0)
    }
}

class CategoryItemView(context: Context, val category: FoodCategory, icon: Int, selected: Boolean) :
    FilterOptionView(context, LABELS[category.ordinal], icon, selected) {
    companion object {
        /**
         * The labels are indexed by the category's ordinal, so this array must follow
         * FoodCategory's order; a category past the fifth would index out of bounds.
         */
        private val LABELS = intArrayOf(R.string.screens_category_all, R.string.screens_category_meals,
            R.string.screens_category_bread, R.string.screens_category_groceries, R.string.screens_category_other)
    }
}
