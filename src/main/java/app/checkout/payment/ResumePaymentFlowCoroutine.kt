/*
 * Polls the payment's state until it settles, mapping each outcome to a state on resultLiveData.
 * The first poll runs immediately. Each pending answer or non-cancellation error adds 1000 ms to
 * the wait, up to 5000 ms, and once paymentTimeoutMillis has passed since the start, the flow ends
 * with IdleState. A request for additional authorization saves resume data and turns the payload
 * into a 3-D Secure, redirect or QR code state. Reauthorization, failure, abort, user abort and
 * paid states end the loop at once.
 */
package app.checkout.payment

import android.util.Log
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject
import resume.FlowData

internal suspend fun PaymentViewModel.ResumePaymentFlowCoroutine(flowData: FlowData) {
    val startTimeMillis = System.currentTimeMillis()
    var delayMillis = 0L
    var finished = false
    // A poll that settled nothing: past the timeout the flow ends idle, else the delay grows.
    fun pollAgainOrTimeOut() {
        // Elapsed time is measured from the flow's start and checked before the delay grows, so a
        // poll past the limit ends the flow instead of waiting again.
        if (System.currentTimeMillis() - startTimeMillis > paymentTimeoutMillis) {
            resultLiveData.value = IdleState
            finished = true
        } else if (delayMillis <= 4000L) {
            delayMillis += 1000
        }
    }
    while (!finished) {
        delay(delayMillis)
        try {
            val response = repository.getPaymentResponse(flowData.paymentId)
            when {
                // When the payload is null or resume data is already saved, this state falls
                // through to the pending case, and polling continues until the timeout.
                response.state == OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED && response.payload != null &&
                        !flowData.isResumeDataSaved -> {
                    savePaymentResumeData(
                            flowData.amount, flowData.paymentMethods, flowData.token,
                            flowData.paymentId, flowData.itemId, true
                    )
                    val action = Action.SERIALIZER.deserialize(JSONObject(response.payload))
                    // From here on an error ends the flow instead of retrying
                    finished = true
                    // An action type other than the three below sets no state, but finished is
                    // already true, so the loop still ends.
                    when (action.type) {
                        "threeDS2Challenge", "threeDS2Fingerprint" -> {
                            // A null paymentId or paymentProvider throws here; since finished is
                            // already true, the catch logs it and the loop exits.
                            resultLiveData.value = ThreeDSecureState(
                                    ThreeDSecureObject(
                                            paymentId = response.paymentId!!,
                                            payload = response.payload,
                                            paymentProvider = response.paymentProvider!!
                                    )
                            )
                        }
                        "redirect" -> {
                            resultLiveData.value = ActionRequired(
                                    Action.SERIALIZER.deserialize(JSONObject(response.payload))
                            )
                        }
                        "qrCode" -> {
                            val qrCodeAction =
                                    QrCodeAction.SERIALIZER.deserialize(JSONObject(response.payload))
                            resultLiveData.value = QrCodeState(qrCodeAction)
                        }
                    }
                }
                response.state == OrderState.REAUTHORIZATION_REQUIRED -> {
                    resultLiveData.value = ReauthorizationRequiredState
                    finished = true
                }
                response.state == OrderState.FAILED || response.state == OrderState.ABORTED -> {
                    resultLiveData.value = PaymentFailedState(response.failureReason)
                    finished = true
                }
                response.state == OrderState.USER_ABORTED -> {
                    resultLiveData.value = CancelledState
                    finished = true
                }
                response.state != OrderState.AUTHORIZED &&
                        response.state != OrderState.CAPTURED &&
                        response.state != OrderState.PAID -> pollAgainOrTimeOut()
                else -> {
                    finished = true
                    // Authorized, captured and paid states all end here with OrderPaid for the
                    // view model's orderId.
                    resultLiveData.value = CheckoutState.OrderPaid(orderId!!)
                }
            }
        } catch (e: Exception) {
            // A cancelled flow ends here; other exceptions are logged, and the loop polls again
            // with a growing delay until the timeout, as for a pending state.
            if (e is CancellationException) throw e
            Log.d("PaymentViewModel", "resumePaymentFlow: Caught Exception -> ${e.message} ")
            pollAgainOrTimeOut()
        }
    }
}
