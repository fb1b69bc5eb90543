package fonts

import android.content.Context
import app.fonts.FontLoader

object FontUtils {
    fun load(context: Context, font: Int) = FontLoader.load(context, font)
}
