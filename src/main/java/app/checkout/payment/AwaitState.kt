package app.checkout.payment

import com.adyen.checkout.components.model.payments.response.AwaitAction

/**
 * UI Event for Adyen await action state
 */
class AwaitState(val awaitAction: AwaitAction?) : CheckoutState()
