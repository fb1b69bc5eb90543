/*
 * On submit, clears earlier errors, copies the card form's number, expiry (as month/year) and CVV
 * into a Braintree Card, and hands it to the fragment's tokenizer.
 */
package app.checkout

import android.view.View
import com.braintreepayments.api.Card
import com.braintreepayments.cardform.view.CardForm

internal class CardFormSubmitAction(private val fragment: CheckoutPaymentFragment, private val cardForm: CardForm) : (View) -> Unit {
  override fun invoke(view: View) {
    fragment.run {
      clearErrors()
      val card = Card().apply {
        number = cardForm.cardNumber
        expirationDate = "${cardForm.expirationMonth}/${cardForm.expirationYear}"
        cvv = cardForm.cvv
      }

      cardTokenizer!!.tokenize(card)
    }
  }
}
