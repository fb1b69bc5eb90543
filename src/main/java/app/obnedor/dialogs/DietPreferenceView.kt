/*
 * Builds a checkable filter row from a label string, an optional icon and its starting selection.
 * The caller wires clicks through withAction and changes the selection through updateSelected.
 */
package app.obnedor.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.utils.ErrorUtils
import com.app.tgtg.R

/** A selectable diet preference row of the filter screen; [icon] -1 means no icon. */
@SuppressLint("ViewConstructor")
class DietPreferenceView(context: Context, @StringRes label: Int, @DrawableRes icon: Int, selected: Boolean) :
    CheckedTextView(context) {
    init {
        setText(label)
        setBackgroundResource(R.drawable.dialogs_option_bg)
        // The same dp(12) value pads all four sides.
        ErrorUtils.dp(12).let { setPadding(it, it, it, it) }
        // -1 skips the icon; any other id is drawn on the left at its intrinsic size.
        if (icon != -1) setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        updateSelected(selected)
    }

    fun updateSelected(selected: Boolean) {
        isChecked = selected
    }

    /**
     * Replaces any click listener set earlier.
     */
    fun withAction(listener: View.OnClickListener) = setOnClickListener(listener)
}
