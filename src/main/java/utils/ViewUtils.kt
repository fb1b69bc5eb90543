package utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import app.utils.ErrorUtils

fun setStatusBarColor(window: Window, activity: Activity, @ColorRes color: Int) = ErrorUtils.setStatusBarColor(window, activity, color)

/** Shows the view, or hides it without keeping its space. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setClickListener(listener: View.OnClickListener) = setOnClickListener(listener)

/** Whether the tracking consent screen is offered; on unless the app settings turn it off. */
fun isTrackingAvailable(context: Context) =
    context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("trackingAvailable", true)

fun hideKeyboard(activity: Activity) = ErrorUtils.hideKeyboard(activity)

/** Runs [onChange] after every edit. */
class TextWatcherAdapter(private val onChange: () -> Unit) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: android.text.Editable?) = onChange()
}
