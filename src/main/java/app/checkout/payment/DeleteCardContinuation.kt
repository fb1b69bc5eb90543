package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import java.security.KeyStore
import app.session.Session
import settings.SettingsStore

/**
 * Reports the result for the card at position through cardDeleteEvent, as (success, position).
 */
internal suspend fun EmbeddedCheckoutViewModel.deleteCard(paymentMethods: PaymentMethods, position: Int) {
    try {
        //Build the delete request
        val paymentProvider: String = paymentMethods.paymentProvider!!
        val cardIdentifier: String? = paymentMethods.cardIdentifier
        val userId = Session.instance.currentUser().userId
        // Any answer but success is reported as false, like a failed call.
        check(api.deleteSavedCard(DeleteCardRequest(paymentProvider, cardIdentifier, userId)).result.equals("success", ignoreCase = true))
    } catch (error: Exception) {
        cardDeleteEvent.postValue(Pair(false, position))
        return
    }

    try {
        val settings = SettingsStore.instance
        settings.clearCardIdentifier(paymentMethods.cardIdentifier!!)
        settings.clearCardProvider(paymentMethods.cardIdentifier)
        settings.clearCardUser(paymentMethods.cardIdentifier)

        //Remove from biometrics
        val usernameAuth = biometrics.readableValues.find { it.nameEntry == paymentMethods.cardIdentifier }

        if (usernameAuth != null) {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore must be loaded before an entry can be deleted.
            keyStore.load(null)
            keyStore.deleteEntry(paymentMethods.cardIdentifier)
        }

        // Posted after the local cleanup, so a failing step there is reported once, as false.
        cardDeleteEvent.postValue(Pair(true, position))
    } catch (error: Exception) {
        cardDeleteEvent.postValue(Pair(false, position))
    }
}
