/*
 * Payment state subclass that carries one Adyen checkout action object.
 */
package app.checkout.payment

import com.adyen.checkout.components.model.payments.response.Action

class ActionRequired(val action: Action) : PaymentState()
