package app.checkout

import com.adyen.checkout.components.GenericComponentState

/** The pay button's action for a state of the component that an extra payment step shows; chosen as [PayClickAction] does. */
class ComponentPayClickAction(fragment: CheckoutPaymentFragment, state: GenericComponentState<*>) : PayClickAction(fragment, state)
