package app.contact

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.UiRunnable

/** The contact form's controller; [contactView] shows the helper box above the form. */
class ContactUsController(context: Context) {
    @JvmField val contactView = ContactView(context)

    init { contactView.post(UiRunnable(this, 13)) }

    class ContactView(context: Context) : LinearLayout(context) {
        private val title = TextView(context).also(::addView)
        private val description = TextView(context).also(::addView)

        init { orientation = VERTICAL; visibility = View.GONE }

        fun setHelperBoxTitle(res: Int) = title.setText(res)
        fun setHelperBoxDescription(res: Int) = description.setText(res)
        fun showHelperBox() { visibility = View.VISIBLE }
    }
}
