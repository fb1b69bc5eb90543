package app.obnedor.dialogs

import android.app.Activity
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** A short snackbar with one message, shown over the content of [activity]. */
class SnackbarBuilder(@JvmField var activity: Activity) {
    private var message: CharSequence = ""
    /** The activity to show on instead of [activity]. */
    @JvmField var host: Activity? = null

    fun setMessage(@StringRes message: Int): SnackbarBuilder {
        this.message = activity.getText(message)
        return this
    }

    fun show() = Snackbar.make((host ?: activity).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}
