/*
 * Declares the Retrofit contract for the backend API: each abstract method stands for one HTTP
 * endpoint, and Retrofit generates an implementation that serializes the @Body argument, fills
 * each {placeholder} from its @Path argument and converts the reply into the declared return type.
 * Relative paths resolve against the base URL the Retrofit instance is built with. Suspend methods
 * run inside coroutines, while methods returning Single need an RxJava 3 call adapter registered
 * on that builder and only execute when subscribed. Methods returning a bare model throw
 * HttpException on a non-2xx status, whereas those wrapped in Response hand the status back to the
 * caller instead.
 */
package app.network

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverItemsRequest
import com.app.tgtg.model.remote.discover.response.DiscoverItemsResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsReponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {

    /**
     * The absolute URL overrides the Retrofit base URL, so this request reaches the same host
     * whichever base URL the client was built with.
     */
    @GET("https://config.example/env/v1/list.json")
    suspend fun getEnvironmentList(): EnvironmentListResult

    /**
     * Because the return type is the model rather than Response, a rejected login arrives as a
     * thrown HttpException, not as a value to inspect.
     */
    @POST("api/auth/v3/authByEmail")
    suspend fun loginByEmail(@Body data: EmailAuthenticateRequest): EmailAuthenticateResponse

    @POST("api/user/v1/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest): ResponseBody

    /**
     * Logout User
     */
    @POST("api/auth/v3/logout")
    suspend fun logout()

    /**
     * This call, loginByDirectWebToAppToken, loginByRequestPin, loginByThirdParty and
     * signUpByThirdParty all parse into the same LoginResponse type, so one handler can consume
     * any of them, and each throws on a non-2xx status.
     */
    @POST("api/auth/v3/authByRequestToken")
    suspend fun loginByRequestToken(@Body data: AuthByRequestTokenRequest): LoginResponse


    @POST("api/auth/v3/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToAppToken(@Body data: DirectWebToAppLoginRequest): LoginResponse


    /**
     * Unlike the other login calls, the reply is wrapped in Response, so a non-2xx status does not
     * throw; the caller reads code(), and body() is null whenever the status is not successful.
     */
    @POST("api/auth/v3/authByRequestPollingId")
    suspend fun loginByPollingId(@Body data: AuthByRequestPollingIdRequest): Response<LoginResponse>

    @POST("api/auth/v3/authByRequestPin")
    suspend fun loginByRequestPin(@Body data: AuthByRequestPinRequest): LoginResponse

    @POST("api/auth/v3/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): LoginResponse

    @POST("api/auth/v3/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body data: SignUpByThirdPartyRequest): LoginResponse

    /**
     * Email sign-up parses into its own EmailSignupResponse rather than the LoginResponse shared
     * by the other auth endpoints.
     */
    @POST("api/auth/v3/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest):  EmailSignupResponse

    /**
     * The trailing slash is part of the resolved path; dropping it makes Retrofit request a
     * different URL.
     */
    @POST("api/support/v1/business/")
    suspend fun createBusinessSupport(@Body request: BusinessSupportRequest): ResponseBody

    /**
     * Posts to the anonymous tracking path, separate from the events endpoint used by
     * sendTrackingEvents.
     */
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousConsentEvent(@Body request: ConsentScreenEventRequest): ResponseBody

    /**
     * As with the business endpoint, the trailing slash is kept in the request URL.
     */
    @POST("api/support/v2/consumer/")
    suspend fun createConsumerSupport(@Body request: ConsumerSupportRequest): ConsumerSupportResponse

    /**
     * Wrapped in Response so that a refused refresh, such as an expired refresh token, comes back
     * as a status code instead of an exception.
     */
    @POST("api/auth/v3/token/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshToken): retrofit2.Response<RefreshTokenResult>

    /**
     * Same endpoint as refreshToken, exposed as a Single: nothing is sent until subscription, each
     * subscription sends a fresh request, and the result can be composed in Rx chains or blocked
     * on.
     */
    @POST("api/auth/v3/token/refresh")
    fun refreshTokenCall(@Body refreshToken: RefreshToken): Single<retrofit2.Response<RefreshTokenResult>>

    /**
     * With encoded = true Retrofit inserts userId verbatim instead of percent-encoding it, so the
     * caller must pass an already-encoded value; a slash in it would add path segments.
     */
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
            @Path("userId", encoded = true) userId: String,
            @Body data: ExportUserRequest?): ResponseBody

    /**
     * A cold Single from the RxJava adapter; each subscriber triggers its own HTTP request.
     */
    @POST("api/location/v1/lookup")
    fun reverseLookupCall(@Body location: GeoLocation): Single<ReverseLookupResponse>

    /**
     * Same Single behaviour as reverseLookupCall: no request is made until something subscribes.
     */
    @POST("api/location/v1/search")
    fun searchLocationCall(@Body locationRequest: LocationRequest): Single<SearchLocationResponse>

    /**
     * Takes no arguments, so the POST goes out with an empty body.
     */
    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listBusinessLocations(): StoreLocationListResult

    /**
     * Removal is a suspend call, while unlocking below is exposed as a Single, so the two are
     * driven from different call styles.
     */
    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): RemoveHiddenStoreResponse

    /**
     * Nothing is sent until the Single is subscribed.
     */
    @POST("api/hiddenstore/v2/unlock")
    fun unlockHiddenStoreCall(@Body request: UnlockHiddenStoreRequest): Single<UnlockHiddenStoreResponse>

    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(@Body selfOnboardRequest: SelfOnboardRequest): ResponseBody

    /**
     * Get user data.
     */
    @POST("api/user/v1/")
    suspend fun getUser(): UserData

    @POST("api/user/v1/update")
    suspend fun updateUser(@Body data: UserData): UserData

    /**
     * Get user item preferences
     */
    @POST("api/itempreferences/v1/{userId}/")
    suspend fun getItemPreferences(
            @Path("userId", encoded = true) userId: String): UserItemPreferences

    /**
     * Both the path userId and the body are required; the reply is parsed into UserItemPreferences
     * as well.
     */
    @POST("api/itempreferences/v1/{userId}/update")
    suspend fun updateItemPreferences(
            @Path("userId", encoded = true) userId: String,
            @Body data: UserItemPreferences): UserItemPreferences

    /**
     * The token goes into the path unescaped because of encoded = true, and the Response wrapper
     * lets the caller tell a rejected token by its status instead of catching an exception.
     */
    @POST("api/user/v1/confirmEmail/{token}")
    suspend fun confirmEmail(
            @Path("token", encoded = true) token: String): Response<ResponseBody>

    /**
     * Get App settings
     */
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): AppSettings

    /**
     * Get app user settings
     */
    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): UserSettings

    /**
     * Targets the same endpoint with the same signature as getUserSettings.
     */
    @POST("api/app/v1/user_settings")
    suspend fun fetchUserSettings(): UserSettings

    /**
     * Save push token
     */
    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Response<ResponseBody>

    /**
     * Delete user
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
            @Path("userId", encoded = true) userId: String,
            @Body data: DeleteUserRequest): ResponseBody

    /** Get item. */
    @POST("api/item/v7/{itemId}")
    suspend fun getItem(
            @Path("itemId", encoded = true) itemId: String,
            @Body request: ItemRequest): Item

    /**
     * The item id selects the item in the path, while the favourite value travels in
     * SetFavoriteRequest.
     */
    @POST("api/item/v7/{itemId}/setFavorite")
    suspend fun setItemFavorite(
            @Path("itemId", encoded = true) itemId: String,
            @Body data: SetFavoriteRequest): ResponseBody

    /**
     * List items.
     */
    @POST("api/item/v7/")
    suspend fun listItems(@Body request: ListItemRequest): ListItemResponse

    /**
     * Discovery posts its whole query as the body rather than as URL parameters.
     */
    @POST("api/item/v7/discover")
    suspend fun discoverItems(@Body data: DiscoverItemsRequest): DiscoverItemsResponse

    /**
     * Wrapped in Response, so on a non-2xx status body() is null and the caller must check
     * isSuccessful before reading the list.
     */
    @POST("api/item/v7/{itemId}/getPriceCalculations")
    suspend fun getPriceCalculations(
            @Path("itemId", encoded = true) itemId: String,
            @Body request: GetPriceCalculationsRequest): retrofit2.Response<List<PriceCalculation>>

    /** Get store. */
    @POST("api/store/v4/{storeId}")
    suspend fun getStoreInformation(
        @Path("storeId", encoded = true) storeId: String,
        @Body request: StoreRequest
    ): StoreInformation

    /** Get payment methods for specific item. */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun getPaymentMethodsForItem(
            @Path("itemId", encoded = true) itemId: String,
            @Body data: PaymentMethodsRequest): PaymentMethodsReponse

    /**
     * Same request type as the item-specific payment-methods call above, but without an item id in
     * the path.
     */
    @POST("api/paymentMethod/v1/")
    suspend fun getPaymentMethods(@Body data: PaymentMethodsRequest): PaymentMethodsReponse

    /**
     * Deletion is a POST with the card identified in the body, not a DELETE request.
     */
    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(@Body deleteCardRequest: DeleteCardRequest): DeleteCardResponse

    /**
     * The item to order is named in the path; quantity and other order details travel in
     * CreateOrderRequest.
     */
    @POST("api/order/v6/create/{itemId}")
    suspend fun createOrder(
            @Path("itemId", encoded = true) itemId: String,
            @Body createOrder: CreateOrderRequest): CreateOrderResponse

    /**
     * Active and inactive orders come from separate endpoints with different request types but the
     * same OrderListResult reply.
     */
    @POST("api/order/v6/active")
    suspend fun listActiveOrders(
        @Body request: ListActiveOrdersRequest
    ): OrderListResult

    @POST("api/order/v6/inactive")
    suspend fun listInactiveOrders(@Body request: ListOrdersRequest): OrderListResult

    /**
     * A read sent as a POST with an empty body; a non-2xx status throws.
     */
    @POST("api/order/v6/{orderId}")
    suspend fun getOrder(
            @Path("orderId", encoded = true) orderId: String): OrderResult

    /**
     * Returns only OrderInfo rather than the full OrderResult that getOrder yields.
     */
    @POST("api/order/v6/{orderId}/status")
    suspend fun getOrderStatus(
            @Path("orderId", encoded = true) orderId: String): OrderInfo

    /**
     * The feedback flag travels in the body; the reply is returned raw and unparsed.
     */
    @POST("api/order/v6/{orderId}/wouldBuyAgain")
    suspend fun markWouldBuyAgain(
            @Path("orderId", encoded = true) orderId: String,
            @Body wouldBuyAgainRequest: WouldBuyAgainRequest): ResponseBody

    /**
     * The path placeholder here is a receipt id, though it sits in the same position as the order
     * id of the neighbouring order endpoints.
     */
    @POST("api/order/v6/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
            @Path("receiptId", encoded = true) receiptId: String,
            @Body data: OrderConfirmedEmailRequest): ResponseBody

    /**
     * cancelOrder and abortOrder take the same CancelOrderRequest body but hit different paths and
     * parse into different response types.
     */
    @POST("api/order/v6/{orderId}/cancel")
    suspend fun cancelOrder(
            @Path("orderId", encoded = true) orderId: String,
            @Body cancelOrderRequest: CancelOrderRequest): CancelOrderResponse

    @POST("api/order/v6/{orderId}/abort")
    suspend fun abortOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): AbortOrderResponse

    /**
     * Wrapped in Response, so a rejected rating is reported by status code instead of an
     * exception.
     */
    @POST("api/order/v6/{orderId}/rate")
    suspend fun rateOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem
    ): Response<ResponseBody>

    /**
     * Carries no body; the server acts on the order id alone.
     */
    @POST("api/order/v6/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(
            @Path("orderId", encoded = true) orderId: String): ResponseBody

    /**
     * Carries no body; the redemption result is parsed into RedeemResponse.
     */
    @POST("api/order/v6/{orderId}/redeem")
    suspend fun redeemOrder(
            @Path("orderId", encoded = true) orderId: String): RedeemResponse

    /**
     * Payment starts from the order id, and the PaymentResponse it returns shares its type with
     * getPayment and submitAdditionalAuthorization, so one handler can process all three.
     */
    @POST("api/order/v6/{orderId}/pay")
    suspend fun payOrder(
            @Path("orderId", encoded = true) orderId: String,
            @Body createPayment: CreatePaymentRequest): PaymentResponse

    /**
     * Looks up a payment by its own id rather than by order id.
     */
    @POST("api/payment/v3/{paymentId}")
    suspend fun getPayment(
            @Path("paymentId", encoded = true) paymentId: String): PaymentResponse

    /**
     * Returns the biometric data for the payment identified in the path.
     */
    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getPaymentBiometrics(
            @Path("paymentId", encoded = true) paymentId: String): BiometricsResponse

    /**
     * Posts the extra authorisation for a payment and returns the resulting PaymentResponse.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun submitAdditionalAuthorization(
            @Path("paymentId", encoded = true) paymentId: String,
            @Body extraAuth: AdditionalAuthRequest?): PaymentResponse

    /**
     * Voucher endpoints combine a path id where one applies with a request body carrying the
     * query.
     */
    @POST("api/voucher/v3/")
    suspend fun listVouchers(
            @Body request: VoucherListRequest): VoucherList

    @POST("api/voucher/v3/{voucherId}")
    suspend fun getVoucherDetails(
            @Path("voucherId", encoded = true) voucherId: String,
            @Body request: VoucherDetailRequest): VoucherDetails

    /**
     * Returns the store filter list for the voucher named in the path.
     */
    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilters(
            @Path("voucherId", encoded = true) voucherId: String,
            @Body request: VoucherFilterRequest): VoucherFilterResponse

    /**
     * Adding a voucher is exposed as a Single, so the request is sent only on subscription.
     */
    @POST("api/voucher/v3/add")
    fun addVoucherCall(@Body request: AddVoucherRequest): Single<AddVoucherResponse>

    /**
     * Takes a TrackingEventsRequest body; the raw reply is returned without parsing.
     */
    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): ResponseBody

    @Multipart
    @POST("api/support/v1/uploading/files")
    suspend fun uploadSupportPictures(
            @Part imageFile: List<MultipartBody.Part>): SupportPictureUploadResponse

    /**
     * Shares the v2 consumer support base path with createConsumerSupport.
     */
    @POST("api/support/v2/consumer/refund/choice")
    suspend fun chooseConsumerRefund(@Body request: ConsumerRefundChoiceRequest): ResponseBody
}
