/*
 * One-shot global layout listener for the activity's row of payment method icons. After layout, it
 * checks whether the first or last child has no visible part, or whether their widths differ. In
 * that case it clears the row and refills it with one equally weighted icon for each entry whose
 * providerType is adyenPaymentMethod.
 */
package app.payment.detail

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.obnedor.dialogs.PaymentMethodView
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.PaymentMethods

class PaymentMethodsLayoutListener(
    private val root: View,
    private val activity: PaymentDetailActivity,
    private val paymentMethods: List<PaymentMethods?>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the rebuild below, which causes another layout pass, does not run this
        // check again.
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val firstViewRect = Rect()
        val lastViewRect = Rect()

        // The container must already hold at least one child, since both looked-up views are used
        // below; with one child, first and last are the same view.
        val lastIndex = activity.binding.paymentMethodsContainer.childCount - 1

        val firstView = activity.binding.paymentMethodsContainer.getChildAt(0)
        val lastView = activity.binding.paymentMethodsContainer.getChildAt(lastIndex)

        // Rebuild the icon row when the first or last icon is clipped or their widths differ
        if (!firstView.getLocalVisibleRect(firstViewRect) || !lastView.getLocalVisibleRect(lastViewRect) || firstView.width != lastView.width) {
            activity.binding.paymentMethodsContainer.removeAllViews()

            for (paymentMethod in paymentMethods) {
                // Null entries and other provider types are skipped, and matching entries must
                // have a non-null paymentType.
                if (paymentMethod?.providerType == "adyenPaymentMethod") {
                    val paymentType = paymentMethod.paymentType!!
                    val icon = paymentType.iconResId

                    val paymentMethodView = PaymentMethodView(activity, icon)
                    // A width of 0 with a weight of 1 on every icon splits the row width equally,
                    // so the rebuilt icons come out the same width.
                    paymentMethodView.layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    activity.binding.paymentMethodsContainer.addView(paymentMethodView)
                }
            }
        }
    }
}
