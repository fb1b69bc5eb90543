/*
 * Static dp-to-pixel conversion forwarded to ErrorUtils.dpToPx for Java callers.
 */
package app.util

object ViewUtils {
    @JvmStatic fun dpToPx(dp: Int) = app.utils.ErrorUtils.dpToPx(dp)
}
