/*
 * Runs once, after the next layout pass, to check whether the payment icon row fits on screen. If
 * the first or last child of the fragment's llPaymentMethods layout has no visible part, the row
 * is emptied. It is then rebuilt with one PaymentMethodView per resource id in the set.
 */
package app.checkout

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import app.obnedor.dialogs.PaymentMethodView
import android.util.DisplayMetrics
import java.util.HashSet

class PaymentIconsLayoutListener(
  private val view: View,
  private val fragment: EmbeddedCheckoutFragment,
  private val iconResIds: HashSet<Int>
) : ViewTreeObserver.OnGlobalLayoutListener {
  @Override
  override fun onGlobalLayout() {
    // Remove the listener to avoid continuous callbacks
    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

    val metrics = DisplayMetrics()
    fragment.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
    val firstRect = Rect()
    val lastRect = Rect()
    // The row must already hold at least one child, because with none both getChildAt lookups
    // return null.
    val firstChild = fragment.view!!.findViewById<LinearLayout>(R.id.llPaymentMethods).getChildAt(0)
    val paymentMethodView = fragment.view!!.findViewById<LinearLayout>(R.id.llPaymentMethods)
    val lastChild = paymentMethodView.getChildAt(fragment.view!!.findViewById<LinearLayout>(R.id.llPaymentMethods).childCount - 1)

    // Rebuild the icons when the first or the last one is not visible
    if (!firstChild.getLocalVisibleRect(firstRect) || !lastChild.getLocalVisibleRect(lastRect)) {
      fragment.view!!.findViewById<LinearLayout>(R.id.llPaymentMethods).removeAllViews()
      // A HashSet has no defined iteration order, so the rebuilt icons may not follow the order in
      // which the ids were added.
      iconResIds.forEach{
        val iconView = PaymentMethodView(fragment.context!!, it)
        // Align icon views with equal spacing
        val layoutParams = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT,
          1f
        )

        iconView.layoutParams = layoutParams

        fragment.view!!.findViewById<LinearLayout>(R.id.llPaymentMethods).addView(iconView)

      }
    }
  }
}
