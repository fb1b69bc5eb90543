/*
 * Pays with a stored card by reading the card's encrypted secret from the local biodata table and
 * decrypting it with the private key of the given key pair. The plaintext is then sent through
 * startPayment as the authorization data. Any failure in the lookup, Base64 decoding or decryption
 * falls back to showPaymentMethod and returns without paying. That includes a null key pair or
 * private key, because the !! throws inside the try.
 */
package app.checkout.payment

import android.util.Base64
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import database.PaymentStoreImpl
import database.SecretQueryCallable
import java.security.KeyPair
import javax.crypto.Cipher

internal suspend fun PaymentViewModel.PayWithBiometricsCoroutine(
        paymentMethods: PaymentMethods,
        keyPair: KeyPair?,
        brand: String,
        orderId: String,
        timeoutMillis: Long
) {
    val decodedData = try {
        val cipher = getCipher

        // Reads the encrypted secret stored for this card
        val paymentStore = localDatabase.paymentStore() as PaymentStoreImpl
        val query = RoomSQLiteQuery.acquire("SELECT secret FROM biodata WHERE id = ?", 1)
        val cardIdentifier = paymentMethods.cardIdentifier
        // A null card identifier is bound as SQL NULL, and the condition id = NULL is never true
        // in SQL.
        if (cardIdentifier == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, cardIdentifier)
        }
        val encodeData = CoroutinesRoom.execute(paymentStore.db, false, SecretQueryCallable(paymentStore, query))

        val privateKey = keyPair!!.private!!
        cipher.cipher.init(Cipher.DECRYPT_MODE, privateKey)

        // The stored secret is Base64 text, and decoding it gives the ciphertext bytes that
        // doFinal decrypts.
        val bytes = Base64.decode(encodeData, Base64.DEFAULT)
        val decodedByte = cipher.cipher.doFinal(bytes)

        String(decodedByte)
    } catch (e: Exception) {
        showPaymentMethod(paymentMethods)
        return
    }

    val payload = AuthorizationPayload(
            data = decodedData,
            origin = paymentMethods.paymentType!!.name,
            payloadType = "adyenAuthorizationPayload",
            adyenCustomPayload = AdyenCustomPayload(
                    brand = brand,
                    cardIdentifier = paymentMethods.cardIdentifier
            ).toJson()
    )
    startPayment(payload, paymentMethods, returnUrl, timeoutMillis)
}
