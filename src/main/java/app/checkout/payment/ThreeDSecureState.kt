/*
 * Payment state subclass carrying a ThreeDSecureObject from the remote order model.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.order.ThreeDSecureObject

class ThreeDSecureState(val threeDSecureObject: ThreeDSecureObject) : PaymentState()
