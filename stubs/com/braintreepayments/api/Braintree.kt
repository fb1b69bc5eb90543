// Stand-in for the Braintree SDK's card and 3-D Secure types; no card is tokenized or verified here.
package com.braintreepayments.api

class Card {
    var number: String? = null
    var expirationDate: String? = null
    var cvv: String? = null
}

class ThreeDSecureRequest(var amount: String? = null, var nonce: String? = null)

/** [a] is the tokenized card's nonce. */
class ThreeDSecureResult(@JvmField val a: PaymentMethodNonce?)

/** [a] is the nonce string. */
class PaymentMethodNonce(@JvmField val a: String?)
