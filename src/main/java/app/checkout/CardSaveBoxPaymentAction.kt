package app.checkout

import android.view.View
import android.widget.CheckBox
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AuthorizationPayload

/**
 * Pay button action of the card component: serializes the card payment method
 * and starts the payment. The card is stored when the save-card box is checked
 * or the component is a stored payment method.
 */
class CardSaveBoxPaymentAction(
    private val fragment: CheckoutPaymentFragment,
    private val componentState: CardComponentState,
    private val cardComponent: CardComponent,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Runs before any state is read, so the fragment is prepared even if a later `!!` throws.
        fragment.prepareForPayment()
        // Throws when the component state carries no payment method.
        val paymentMethod = componentState.data.paymentMethod!!
        val serializedPaymentMethod = PaymentMethodDetails.SERIALIZER.serialize(paymentMethod).toString()
        val paymentTypeName = fragment.paymentOrder.paymentMethods?.paymentType?.name
        // Throws when the fragment has no view or the layout has no saveCardBox.
        val saveCardChecked = fragment.view?.findViewById<CheckBox>(R.id.saveCardBox)!!.isChecked
        // A stored payment method is always sent with saving on, even with the box unchecked.
        val saveCard = saveCardChecked || cardComponent.isStoredPaymentMethod
        val authorizationPayload = AuthorizationPayload(null, null, saveCard, paymentTypeName, "adyenAuthorizationPayload", serializedPaymentMethod)
        fragment.paymentViewModel.startPayment(authorizationPayload, fragment.paymentOrder.paymentMethods!!, fragment.paymentOrder.returnUrl, fragment.timeoutMillis)
    }
}
