package app.checkout

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

/**
 * Pay button action of the card component: serializes the card payment method
 * and starts the payment. The card is stored when the component's store option
 * is enabled or the component is a stored payment method.
 */
class CardStoredPaymentAction(
    private val fragment: CheckoutPaymentFragment,
    private val componentState: CardComponentState,
    private val cardComponent: CardComponent,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Runs before any state is read, so the fragment is prepared even if a later `!!` throws.
        fragment.prepareForPayment()
        val paymentMethod = componentState.data.paymentMethod!!
        val serializedPaymentMethod = PaymentMethodDetails.SERIALIZER.serialize(paymentMethod).toString()
        // Null when no payment type is set; a missing payment methods object throws below instead.
        val paymentTypeName = fragment.paymentOrder.paymentMethods?.paymentType?.name
        // Saving follows the component's own store switch rather than a checkbox, so this needs no
        // view; a stored payment method is always saved.
        val storePaymentEnabled = componentState.data.isStorePaymentMethodEnable || cardComponent.isStoredPaymentMethod
        val authorizationPayload = AuthorizationPayload(null, null, storePaymentEnabled, paymentTypeName, "adyenAuthorizationPayload", serializedPaymentMethod)
        fragment.paymentViewModel.startPayment(authorizationPayload, fragment.paymentOrder.paymentMethods!!, fragment.paymentOrder.returnUrl, fragment.timeoutMillis)
    }
}
