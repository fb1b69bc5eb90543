/*
 * Builds the view the consent dialogs share from the dialog_message layout, with a message and one
 * or two buttons. Callers return it from onCreateView and decide what each click does, such as
 * dismissing the dialog.
 */
package consent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.app.tgtg.R

/** Inflates dialog_message with [message] and its buttons; the second button shows only when [negative] is given. */
internal fun dialogView(
    inflater: LayoutInflater, container: ViewGroup?, message: CharSequence,
    @StringRes positive: Int, onPositive: View.OnClickListener,
    @StringRes negative: Int = 0, onNegative: View.OnClickListener? = null
): View = inflater.inflate(R.layout.dialog_message, container, false).apply {
    findViewById<TextView>(R.id.dialogMessage).text = message
    findViewById<Button>(R.id.dialogPositive).run { setText(positive); setOnClickListener(onPositive) }
    findViewById<Button>(R.id.dialogNegative).run {
        // A string resource id of zero means there is no second button, so the button is hidden
        // instead of getting a text and a listener.
        if (negative == 0) visibility = View.GONE else { setText(negative); setOnClickListener(onNegative) }
    }
}
