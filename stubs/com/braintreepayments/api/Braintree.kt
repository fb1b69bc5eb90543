// Stand-in for the Braintree SDK's card and 3-D Secure types and clients; no gateway runs here, so a card's nonce
// is made from its last digits and 3-D Secure does not verify it.
package com.braintreepayments.api

import androidx.fragment.app.FragmentActivity

class Card {
    var number: String? = null
    var expirationDate: String? = null
    var cvv: String? = null
}

class ThreeDSecureRequest(var nonce: String? = null)

/** [a] is the tokenized card's nonce. */
class ThreeDSecureResult(@JvmField val a: PaymentMethodNonce?)

/** [a] is the nonce string. */
class PaymentMethodNonce(@JvmField val a: String?)

class CardClient {
    fun tokenize(card: Card, callback: (PaymentMethodNonce?, Exception?) -> Unit) =
        callback(PaymentMethodNonce("card-" + card.number.orEmpty().takeLast(4)), null)
}

object ThreeDSecureClient {
    /** Whether the issuer verifies the card: no, unless a test says so. */
    @JvmField var verifies = false

    fun continuePerformVerification(activity: FragmentActivity, request: ThreeDSecureRequest, result: ThreeDSecureResult,
                                    callback: (ThreeDSecureResult?, Exception?) -> Unit) =
        if (verifies) callback(result, null) else callback(null, Exception("3-D Secure not authorized"))
}
