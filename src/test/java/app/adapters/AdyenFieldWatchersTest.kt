package app.adapters

import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.card.CardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdyenFieldWatchersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aTypedBancontactNumberIsTakenRawAndItsErrorCleared() {
        val view = BcmcView(context)
        view.cardNumberEditText.error = "invalid"
        view.cardNumberEditText.setText("6703 4444 4444 4449")
        assertEquals("6703444444444449", view.cardNumber)
        assertNull(view.cardNumberEditText.error)
    }

    @Test
    fun aTypedCardNumberAndExpiryAreTakenRaw() {
        val view = CardView(context)
        view.expiryDateEditText.error = "invalid"
        view.cardNumberEditText.setText("4111 1111 1111 1111")
        view.expiryDateEditText.setText("03/30")
        assertEquals("4111111111111111" to "0330", view.cardNumber to view.expiryDate)
        assertNull(view.expiryDateEditText.error)
    }
}
