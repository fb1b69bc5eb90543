/*
 * Dispatches a tap on the pay button by the runtime type of the payment method that a component
 * collected. Each tap builds a new action for that method kind and invokes it with the tapped
 * view; any method type not listed goes to the card action.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.*

/** The pay button's action for a component's [state]: the action of the kind of method it collected. */
open class PayClickAction(private val fragment: CheckoutPaymentFragment, private val state: GenericComponentState<*>) : (View) -> Unit {
    // The generic casts are not checked at runtime, so each branch relies on the payment method
    // type it matched.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View) = when (state.data.paymentMethod) {
        is BlikPaymentMethod -> BlikPaymentAction(fragment, state as GenericComponentState<BlikPaymentMethod>)
        is IdealPaymentMethod -> IdealPaymentAction(fragment, state as GenericComponentState<IdealPaymentMethod>)
        is DotpayPaymentMethod -> DotpayPaymentAction(fragment, state as GenericComponentState<DotpayPaymentMethod>)
        is MBWayPaymentMethod -> MBWayPaymentAction(fragment, state as GenericComponentState<MBWayPaymentMethod>)
        else -> GenericCardPaymentAction(fragment, state as GenericComponentState<CardPaymentMethod>)
    }.invoke(view)
}
