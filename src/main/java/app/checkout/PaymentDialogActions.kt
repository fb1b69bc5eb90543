package app.checkout

import settings.SettingsStore

/** Runs on the payment dialog by [kind]; 0: after a failed return from a redirect, follows up the payment already made. */
class PaymentFragmentRunnable(private val fragment: CheckoutPaymentFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.isRedirecting = false
        fragment.paymentViewModel.resumePaymentFlow()
    }
}

/** Yes to biometric pay: the card saved with order [orderId] is paid with biometrics from now on. */
class BiometricsAcceptAction(private val fragment: CheckoutPaymentFragment, private val orderId: String) : () -> Unit {
    override fun invoke() {
        fragment.paymentViewModel.biometricsResponse?.savedPaymentMethodIdentifier?.let {
            SettingsStore.addCardIdentifier(it)
            fragment.paymentViewModel.saveSecret(it)
        }
        fragment.navigateToOrderStatus(orderId)
    }
}
