/*
 * Applies a text appearance style resource to a TextView through TextViewCompat, callable
 * statically from Java.
 */
package app.text

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

object TextStyles {
    @JvmStatic fun setTextStyle(view: TextView, @StyleRes style: Int) = TextViewCompat.setTextAppearance(view, style)
}
