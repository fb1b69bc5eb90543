package app.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.session.Session
import kotlin.math.roundToInt

/** Small helpers the screens share: sizes, popups, margins, input checks and error reporting. */
object ErrorUtils {

    /** Converts dp to pixels with the device density, e.g. 114 dp at density 3 gives 342. */
    @JvmStatic fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic fun dpToPx(dp: Int): Int = dp(dp)

    /** Dims the screen behind a popup that is already showing. */
    @JvmStatic fun stylePopupWindow(popup: PopupWindow) {
        val container = popup.contentView.rootView
        val params = container.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f
        val windowManager = popup.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.updateViewLayout(container, params)
    }

    @JvmStatic fun setupPopup(popup: PopupWindow) = stylePopupWindow(popup)

    /** The summed height of the views among [items]; the rating sheet shrinks by it. */
    @JvmStatic fun totalHeight(items: List<Any?>) = items.sumOf { (it as? View)?.height ?: 0 }

    @JvmStatic fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic fun isInvalidEmail(email: String?): Boolean = !isValidEmail(email)

    @JvmStatic fun isEmptyText(text: String?): Boolean = text.isNullOrBlank()

    /** A phone number is valid with 7 to 15 digits, optionally after a leading +. */
    @JvmStatic fun isInvalidPhoneNumber(number: String): Boolean =
        !number.replace(" ", "").matches(Regex("\\+?[0-9]{7,15}"))

    @JvmStatic fun setStatusBarColor(window: Window, activity: Activity, @ColorRes color: Int) {
        window.statusBarColor = ContextCompat.getColor(activity, color)
    }

    @JvmStatic fun setTopMargin(view: View, margin: Int) = updateMargin(view) { it.topMargin = margin }

    @JvmStatic fun setBottomMargin(view: View, margin: Int) = updateMargin(view) { it.bottomMargin = margin }

    /** Adds a bottom inset to the view's current bottom margin. */
    @JvmStatic fun addBottomInset(view: View, inset: Int) = updateMargin(view) { it.bottomMargin += inset }

    @JvmStatic fun applyBottomInset(view: View, inset: Int) = addBottomInset(view, inset)

    private fun updateMargin(view: View, change: (ViewGroup.MarginLayoutParams) -> Unit) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        change(params)
        view.layoutParams = params
    }

    @JvmStatic fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @Suppress("DEPRECATION")
    @JvmStatic fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** A 401 ends the session; the visible screen then goes back to the landing screen. */
    @JvmStatic fun handleUnauthorized(context: Context) = Session.instance.handleUnauthorized()

    /** Tells the user about [error] in a toast. */
    @JvmStatic fun showError(context: Context, error: Throwable) =
        android.widget.Toast.makeText(context, error.message ?: context.getString(com.app.tgtg.R.string.generic_err_undefined_error), android.widget.Toast.LENGTH_LONG).show()

    @JvmStatic fun logException(error: Throwable) {
        Log.e("ErrorUtils", error.message, error)
    }

    @JvmStatic fun logError(error: Throwable) = logException(error)

    /** Reports a failed call: a 401 ends the session, anything else shows the generic error. */
    @JvmStatic fun handleError(activity: Activity, error: Throwable) {
        logException(error)
        if (app.auth.HttpErrorUtils.hasStatusCode(error, 401)) handleUnauthorized(activity)
        else activity.runOnUiThread {
            android.widget.Toast.makeText(activity, com.app.tgtg.R.string.generic_err_undefined_error, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic fun reportError(error: Throwable) = logException(error)
}
