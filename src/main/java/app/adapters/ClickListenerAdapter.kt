package app.adapters

import android.view.View

/** A click listener that runs [action], ignoring the clicked view. */
class ClickListenerAdapter(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = action()
}
