/*
 * A no-argument function object that forwards each call to the activity's onBackPressed.
 */
package app.payment.detail

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

class BackNavigationCallback(private val activity: PaymentDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onBackPressed()
    }
}
