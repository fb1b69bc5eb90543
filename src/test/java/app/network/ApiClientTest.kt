package app.network

import app.auth.TokenRepository
import app.auth.isHttpError
import app.session.Session
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse.State
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import testing.BackendRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend calls of the app's jobs, through the app's client against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend
    private val api get() = ApiClient.shared.api
    private val noRequest = PaymentMethodsRequest()

    @Before
    fun setUp() {
        val tokens = backend.signIn("u1")
        Session.instance.accessToken = tokens["accessToken"].asString
        Session.instance.refreshToken = tokens["refreshToken"].asString
    }

    @After
    fun tearDown() {
        Session.instance.accessToken = null
        Session.instance.refreshToken = null
        ApiClient.instance = null
    }

    private fun status(call: suspend () -> Any) = runBlocking {
        try {
            call()
            200
        } catch (e: retrofit2.HttpException) {
            e.code()
        }
    }

    @Test
    fun theEnvironmentListIsAskedOfTheConfiguredServer() = runBlocking {
        assertEquals(backend.url, api.getEnvironmentList().entries!!.single().domain)
        assertEquals(listOf("/env/v1/list.json"), backend.calls)
    }

    @Test
    fun aWelcomeEmailIsResentOnlyForTheCaller() = runBlocking {
        api.resendWelcomeEmail(ResendWelcomeEmailRequest("u1")).close()
        assertEquals(1, backend.userData("u1")["welcomeEmailsSent"].asInt)
        assertEquals(403, status { api.resendWelcomeEmail(ResendWelcomeEmailRequest("someone-else")) })
    }

    @Test
    fun aUserUpdateIsKeptAndABadNumberRefused() = runBlocking {
        assertEquals("12345678", api.updateUser(UserData(name = "Ada", phoneCountryCode = "45", phoneNumber = "12345678")).phoneNumber)
        assertEquals("45", api.getUser().phoneCountryCode)
        assertEquals(400, status { api.updateUser(UserData(phoneNumber = "12ab")) })
    }

    @Test
    fun paymentMethodsAreTheStoresOnesPlusTheSavedCards() = runBlocking {
        val forItem = api.getPaymentMethodsForItem("i1", noRequest)
        assertEquals(listOf("CREDITCARD", "PAYPAL", "CREDITCARD"), forItem.paymentMethods!!.map { it.paymentType?.name })
        assertEquals("bt-u1", forItem.providerResponse!!.single().brainTreeToken!!.token)
        assertEquals(listOf("card-1"), api.getPaymentMethods(noRequest).paymentMethods!!.mapNotNull { it.cardIdentifier })
        assertEquals(404, status { api.getPaymentMethodsForItem("nope", noRequest) })
    }

    @Test
    fun aDeletedCardIsGoneFromTheNextList() = runBlocking {
        assertEquals("success", api.deleteSavedCard(DeleteCardRequest("ADYEN", "card-1", "u1")).result)
        assertTrue(api.getPaymentMethods(noRequest).paymentMethods!!.all { it.cardIdentifier == null })
        assertEquals(404, status { api.deleteSavedCard(DeleteCardRequest("ADYEN", "card-1", "u1")) })
    }

    @Test
    fun aRatedOrderStaysRated() = runBlocking {
        assertEquals("o1", api.getUserSettings().orderThatNeedsToBeRated)
        val rating = OrderRatingItem().apply { overall.score = 4 }
        assertTrue(api.rateOrder("o1", rating).isSuccessful)
        assertTrue(api.rateOrder("o1", OrderRatingItem().apply { overall.score = 2 }).isSuccessful)
        assertEquals(2, backend.orders["o1"]!!.getAsJsonObject("rating").getAsJsonObject("overall")["score"].asInt)
        assertNull(api.getUserSettings().orderThatNeedsToBeRated)
    }

    @Test
    fun a401IsRefreshedOnceThenTheCallRetried() = runBlocking {
        Session.instance.accessToken = "expired"
        val error = runCatching { api.getPaymentMethods(noRequest) }.exceptionOrNull()!!
        assertTrue(error.isHttpError(401) && TokenRepository.refreshToken())
        assertEquals(1, api.getPaymentMethods(noRequest).paymentMethods!!.count { it.cardIdentifier != null })
        assertEquals(listOf("/api/paymentMethod/v1/", "/api/auth/v3/token/refresh", "/api/paymentMethod/v1/"), backend.calls)
    }

    @Test
    fun aMissingOrUnknownTokenGets401() {
        Session.instance.accessToken = null
        assertEquals(401, status { api.getUser() })
        Session.instance.accessToken = "unknown"
        assertEquals(401, status { api.getOrderStatus("o1") })
    }

    @Test
    fun aCardPaymentNeedsAnAdditionalAuthorizationAndStaysUnpaidUntilTheProviderAuthorizes() = runBlocking {
        val payload = AuthorizationPayload(null, null, true, "CREDITCARD", "adyenAuthorizationPayload", "{}")
        val payment = api.payOrder("o2", CreatePaymentRequest("ADYEN", payload))
        assertEquals(OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED, payment.state)
        assertEquals(OrderState.FAILED, api.submitAdditionalAuthorization(payment.paymentId!!, AdditionalAuthRequest("{}")).state)
        assertEquals(OrderState.FAILED, api.getOrderStatus("o2").state)

        backend.providerAuthorizes = true
        val retry = api.payOrder("o2", CreatePaymentRequest("ADYEN", payload))
        assertEquals(OrderState.AUTHORIZED, api.submitAdditionalAuthorization(retry.paymentId!!, AdditionalAuthRequest("{}")).state)
        val saved = api.getPaymentBiometrics(retry.paymentId!!).savedPaymentMethodIdentifier
        assertTrue(api.getPaymentMethods(noRequest).paymentMethods!!.any { it.cardIdentifier == saved })
        assertEquals(409, status { api.abortOrder("o2", CancelOrderRequest()) })
    }

    @Test
    fun aVoucherIsAddedOnceWhileItHasSeats() {
        fun add(code: String) = api.addVoucherCall(AddVoucherRequest(code)).blockingGet().state
        assertEquals(State.OK, add("WELCOME5"))
        assertEquals(State.USER_NOT_ELIGIBLE, add("WELCOME5"))
        assertEquals(State.EXPIRED, add("SUMMER"))
        assertEquals(State.NOT_VALID, add("NOPE"))
    }
}
