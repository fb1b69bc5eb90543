/*
 * Starts a BLIK payment from a pay-button click. The action takes the payment method from the
 * component state and serializes it to a string with the library's PaymentMethodDetails
 * serializer. It wraps that string and the order's payment type name in an AuthorizationPayload
 * and passes it to the fragment's payment view model.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

/**
 * Pay button action of the BLIK component: serializes the payment method of
 * the component state and starts the payment.
 */
class BlikPaymentAction(
    private val fragment: CheckoutPaymentFragment,
    private val componentState: GenericComponentState<BlikPaymentMethod>,
) : (View) -> Unit {

    override fun invoke(v: View) {
        fragment.prepareForPayment()
        // Each !! here and below throws NullPointerException when the value is missing, and by
        // then prepareForPayment has already run on the fragment.
        val paymentMethod = componentState.data.paymentMethod!!
        val serializedPaymentMethod = PaymentMethodDetails.SERIALIZER.serialize(paymentMethod).toString()
        // A null paymentMethods or a null paymentType both throw here, so the name passed on is
        // never null.
        val paymentTypeName = fragment.paymentOrder.paymentMethods?.paymentType!!.name
        val authorizationPayload = AuthorizationPayload(null, null, false, paymentTypeName, "adyenAuthorizationPayload", serializedPaymentMethod)
        fragment.paymentViewModel.startPayment(authorizationPayload, fragment.paymentOrder.paymentMethods!!, fragment.paymentOrder.returnUrl, fragment.timeoutMillis)
    }
}
