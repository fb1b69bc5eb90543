package resume

import com.app.tgtg.model.remote.payment.PaymentMethods

/** What a payment started before the app left needs to be followed up when the app returns. */
data class FlowData(
    val amount: Long,
    val paymentMethods: PaymentMethods,
    val token: String,
    val paymentId: String,
    val itemId: String,
    val isResumeDataSaved: Boolean,
)
