/*
 * Turns a font resource id into a Typeface through ResourcesCompat; the result may be null.
 */
package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Loads the app's bundled fonts. */
object FontLoader {
    @JvmStatic fun load(context: Context, @FontRes font: Int): Typeface? = ResourcesCompat.getFont(context, font)
}
