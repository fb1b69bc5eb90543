/*
 * Records the card just saved by a biometric payment as one stored without biometrics, then opens
 * the order status screen. The identifier from the view model's biometrics response is appended to
 * the list read from SettingsStore and written under the current user's id. With no response, a
 * PaymentStateFailure is posted instead, and navigation still happens.
 */
package app.checkout

import app.checkout.payment.PaymentStateFailure
import app.session.Session
import preferences.UserPreferences
import settings.SettingsStore

class SaveBiometricCardAction(private val fragment: CheckoutPaymentFragment, private val orderId: String) : Function0<Unit> {
  override fun invoke() {

    fragment.paymentViewModel.let { paymentViewModel ->
      paymentViewModel.biometricsResponse
        ?.let { biometricsResponse ->
          val savedPaymentMethodIdentifier = biometricsResponse.savedPaymentMethodIdentifier!!
          val userId = Session.instance.currentUser().userId
          val storedCards = SettingsStore.storedCardsNoBio()
          // Append the card to the comma-separated list of cards stored without biometrics
          val storedCardsValue = if (storedCards.size != 0)
            // For example, stored cards a and b plus new id c give "a,b,c"; with no stored cards
            // the value is just "c".
            storedCards.joinToString(",") + "," + savedPaymentMethodIdentifier
          else
            savedPaymentMethodIdentifier
          UserPreferences.putString(userId, "_storeCardNoBio", SettingsStore.preferences().edit(), storedCardsValue)
        }
        ?: kotlin.run {
          paymentViewModel.resultLiveData.value = PaymentStateFailure(Exception("BioData is null"))
        }
    }
    fragment.navigateToOrderStatus(orderId)
  }
}
