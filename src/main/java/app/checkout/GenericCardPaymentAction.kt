/*
 * Starts a card payment from a generic card component's pay button. The serialized card payment
 * method, the order's payment type name and the state of the screen's save-card checkbox go into
 * one AuthorizationPayload. That payload is handed to the fragment's payment view model with the
 * order's payment methods, return URL and timeout.
 */
package app.checkout

import android.view.View
import android.widget.CheckBox
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AuthorizationPayload

/**
 * Pay button action of a generic card component: serializes the card payment
 * method and starts the payment, storing the card when the save-card box is checked.
 */
class GenericCardPaymentAction(
    private val fragment: CheckoutPaymentFragment,
    private val componentState: GenericComponentState<CardPaymentMethod>,
) : (View) -> Unit {

    override fun invoke(v: View) {
        fragment.prepareForPayment()
        val paymentMethod = componentState.data.paymentMethod!!
        val serializedPaymentMethod = PaymentMethodDetails.SERIALIZER.serialize(paymentMethod).toString()
        // The name may be null when paymentType is unset; only a null paymentMethods throws, at
        // the startPayment call below.
        val paymentTypeName = fragment.paymentOrder.paymentMethods?.paymentType?.name
        // This throws if the fragment has no view yet or the layout lacks saveCardBox. The
        // checkbox state alone decides the store flag.
        val saveCardChecked = fragment.view?.findViewById<CheckBox>(R.id.saveCardBox)!!.isChecked
        val authorizationPayload = AuthorizationPayload(null, null, saveCardChecked, paymentTypeName, "adyenAuthorizationPayload", serializedPaymentMethod)
        fragment.paymentViewModel.startPayment(authorizationPayload, fragment.paymentOrder.paymentMethods!!, fragment.paymentOrder.returnUrl, fragment.timeoutMillis)
    }
}
