/*
 * Extension that applies a text appearance style resource to a TextView through TextViewCompat.
 */
package app.textstyle

import android.widget.TextView
import androidx.core.widget.TextViewCompat

fun TextView.applyStyle(style: Int) = TextViewCompat.setTextAppearance(this, style)
