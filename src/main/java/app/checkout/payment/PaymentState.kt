package app.checkout.payment

/** States of the payment itself; they go into the same result stream as the checkout's states. */
abstract class PaymentState : CheckoutState()

/** The payment could not go on because of [exception]. */
class PaymentStateFailure(val exception: Exception) : PaymentState()
