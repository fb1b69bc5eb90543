/*
 * Finds the views of the wait-for-third-party layout once, when bind is called, and keeps them for
 * the dialog to fill.
 */
package app.obnedor.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** Views of wait_for_third_party_view. */
class WaitForThirdPartyBinding private constructor(val root: View) {
    /**
     * Each field is non-null, so an id missing from the layout makes bind throw.
     */
    val paymentLogo: ImageView = root.findViewById(R.id.paymentLogo)
    val descriptionMiddle: TextView = root.findViewById(R.id.descriptionMiddle)
    val descriptionBottom: TextView = root.findViewById(R.id.descriptionBottom)
    val btnCancel: View = root.findViewById(R.id.btnCancel)

    companion object {
        @JvmStatic fun bind(view: View) = WaitForThirdPartyBinding(view)
    }
}
