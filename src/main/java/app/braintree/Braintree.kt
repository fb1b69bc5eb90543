package app.braintree

import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecureRequest
import com.braintreepayments.api.ThreeDSecureResult
import java.util.ArrayDeque

/** The result of a Braintree 3-D Secure step: a result with the card's nonce, or an error. */
interface ThreeDSecureListener {
    fun onResult(result: ThreeDSecureResult?, error: Exception?)
}

/** Runs the Braintree steps of a payment one after another. */
class BraintreeHandler {
    @JvmField val queue = Queue()

    class Queue {
        private val tasks = ArrayDeque<Runnable>()
        private var running = false

        fun enqueue(task: Runnable) {
            tasks.add(task)
            if (running) return
            running = true
            while (tasks.isNotEmpty()) tasks.poll()!!.run()
            running = false
        }
    }
}

/** Continues the 3-D Secure verification of [result]; [callback] gets the verified result or an error. */
class ThreeDSecureTask(
    val handler: BraintreeHandler,
    val activity: FragmentActivity,
    val request: ThreeDSecureRequest,
    val result: ThreeDSecureResult,
    val callback: ThreeDSecureListener,
) : Runnable {
    override fun run() = ThreeDSecureClient.continuePerformVerification(activity, request, result, callback::onResult)
}
