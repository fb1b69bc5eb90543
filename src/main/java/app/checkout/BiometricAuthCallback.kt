/*
 * Receives the result of the biometric prompt shown before paying with a stored card. Pressing the
 * prompt's negative button falls back to paying without biometrics, and any other error shows the
 * fragment's error state. On success it looks for a key pair kept in the Android keystore under
 * the card identifier. It reads the Adyen payment method type from the stored payload and starts
 * the biometric payment in the view model's coroutine scope.
 */
package app.checkout

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException

class BiometricAuthCallback(
  private val fragment: CheckoutPaymentFragment,
  private val paymentMethods: PaymentMethods) : BiometricPrompt.AuthenticationCallback() {
  override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
      fragment.paymentViewModel.payWithoutBiometrics(paymentMethods)
    } else {
      fragment.showError()
    }
  }

  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    fragment.run {
      clearErrors()
      paymentViewModel.let { paymentViewModel ->
        val orderId = paymentOrder.orderId()
        val timeout = timeoutMillis
        val keyStoreManager = paymentViewModel.keyStoreManager
        val cardIdentifier = paymentMethods.cardIdentifier!!
        // Reuse the key pair stored for this card, if the keystore still holds one
        val existingKeyPair: KeyPair? = try {
          // The key is read with a null password. An UnrecoverableKeyException, a missing key or a
          // missing certificate all leave the pair null, so payWithBiometrics gets null unless
          // both halves exist.
          val privateKey = keyStoreManager.keyStore.getKey(cardIdentifier, null) as PrivateKey?
          val publicKey: PublicKey? = keyStoreManager.keyStore.getCertificate(cardIdentifier)?.publicKey
          if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey) else null
        } catch (e: UnrecoverableKeyException) {
          null
        }
        val payingMethodType = PaymentMethod.SERIALIZER
          .deserialize(JSONObject(paymentMethods.adyenPayload!!)).type!!
        paymentViewModel.viewModelScope.launch {
          paymentViewModel.payWithBiometrics(paymentMethods, existingKeyPair, payingMethodType, orderId, timeout)
        }
      }
    }
  }
}
