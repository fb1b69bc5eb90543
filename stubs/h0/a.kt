// Shrinker name of androidx.core's ContextCompat: b is getColor, c_2.b is getDrawable.
package h0

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object a {
    @JvmStatic
    fun b(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    object c_2 {
        @JvmStatic
        fun b(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
