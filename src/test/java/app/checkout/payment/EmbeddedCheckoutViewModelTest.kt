/*
 * Tests loading an item's payment methods through EmbeddedCheckoutViewModel against the rule's
 * backend. With an expired access token the load refreshes the token and asks again, and with an
 * unknown item only the error event gets a value.
 */
package app.checkout.payment

import app.session.Session
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemInformation
import com.app.tgtg.model.remote.payment.PaymentType.CREDITCARD
import com.app.tgtg.model.remote.payment.PaymentType.PAYPAL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class EmbeddedCheckoutViewModelTest {
    @get:Rule
    val server = BackendRule("u1")
    private val backend get() = server.backend
    private val vm = EmbeddedCheckoutViewModel()

    @After
    fun tearDown() {
        // Session is a shared instance, so the refresh token a test sets is cleared after it.
        Session.instance.refreshToken = null
    }

    @Test
    fun fetchesThePaymentMethodsOnceMoreAfterRefreshingAnExpiredToken() {
        Session.instance.accessToken = "expired"
        Session.instance.refreshToken = backend.signIn("u1")["refreshToken"].asString
        vm.item = Item(ItemInformation(itemId = "i1"))
        vm.loadPaymentMethods()
        runUntil { vm.loadedEvent.value == true }
        assertEquals(listOf(CREDITCARD, PAYPAL, CREDITCARD), vm.paymentTypesEvent.value)
        assertEquals("bt-u1", vm.braintreeToken)
        // The first request fails on the expired token, so the recorded calls are the item
        // request, the token refresh, then the same item request again.
        assertEquals(listOf("/api/paymentMethod/v1/item/i1", "/api/auth/v3/token/refresh", "/api/paymentMethod/v1/item/i1"), backend.calls)
    }

    @Test
    fun unknownItemEndsInTheErrorEvent() {
        vm.item = Item(ItemInformation(itemId = "nope"))
        vm.loadPaymentMethods()
        runUntil { vm.errorEvent.value != null }
        // loadedEvent stays null on failure, so only errorEvent reports the outcome.
        assertEquals(null, vm.loadedEvent.value)
    }
}
