/*
 * Runs one order's payment in a dialog: newInstance sets the order, onCreate builds a
 * PaymentViewModel scoped to this fragment, and onViewCreated subscribes to the view model's
 * result and stored-card streams and to the fragment's own error and action streams. onState turns
 * a CheckoutState into one of three things: a provider input bound to componentStates, a hand-off
 * to a provider flow (Google Pay, biometrics, redirect, 3-D Secure, Braintree form, QR or await
 * polling), or an outcome. Closing unpaid resets the payment and reloads the checkout sheet; a
 * paid order opens the success screen.
 */
package app.checkout

import com.adyen.checkout.qrcode.QRCodeComponent
import app.checkout.observers.LiveDataObserver
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.braintree.BraintreeHandler
import app.checkout.payment.*
import app.obnedor.dialogs.Cancellable
import app.obnedor.dialogs.ConfirmPopupBuilder
import app.obnedor.dialogs.showWaitForThirdParty
import app.session.Session
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.ui.view.*
import com.adyen.checkout.redirect.RedirectComponent
import org.json.JSONObject
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.*
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Price
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.Card
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.ThreeDSecureRequest
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.cardform.view.CardForm
import settings.SettingsStore

/** Turns a card entered in the Braintree form into a nonce. */
fun interface CardTokenizer {
    /**
     * showCardForm supplies the default when none is set: a lambda that tokenizes with CardClient
     * and passes the nonce, or the error, on to ThreeDSecureCallbacks.
     */
    fun tokenize(card: Card)
}

/** What the payment dialog pays: order [orderId] of item [itemId] with [paymentMethods]; redirects come back to [returnUrl]. */
class PaymentOrder(private val orderId: String, val itemId: String, val returnUrl: String, val paymentMethods: PaymentMethods?, val price: Price?) {
    fun orderId() = orderId
    /**
     * The price in minor units, or 0 when the price or its minor units are missing; for example,
     * minorUnits 450 gives 450L.
     */
    fun paymentAmount() = price?.minorUnits?.toLong() ?: 0L
}

/**
 * The payment dialog of the checkout sheet: shows the provider's input for the chosen method and pays
 * the order with it (tag "EmbeddedPaymentFragment").
 */
class CheckoutPaymentFragment : DialogFragment() {
    /**
     * Set in onCreate; any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var paymentViewModel: PaymentViewModel
    /**
     * Must be set by newInstance before onCreate runs, because onCreate reads the order id, item
     * id, amount and return URL from it.
     */
    lateinit var paymentOrder: PaymentOrder
    /**
     * Cancelled and cleared by clearPendingJobs, which close always runs first.
     */
    @JvmField var cancellable: Cancellable? = null
    @JvmField var paymentFlowStarted = false
    /**
     * Copied from the order by newInstance; AwaitState reads its payment type for the wait
     * dialog's icon and title.
     */
    lateinit var paymentMethods: PaymentMethods
    /**
     * Set true just before a redirect leaves the app; PaymentFragmentRunnable sets it back to
     * false when it resumes the flow.
     */
    @JvmField var isRedirecting = false
    @JvmField var googlePayComponent: GooglePayComponent? = null
    /**
     * MBWayPaymentAction passes this to startPayment, and pollOrderStatus uses it as the deadline
     * for the order to be paid.
     */
    @JvmField var timeoutMillis = 60_000L
    /**
     * Created by showCardForm only while null, so one handler is reused across card forms.
     */
    @JvmField var braintreeHandler: BraintreeHandler? = null
    /**
     * Filled by showCardForm only while null, so a tokenizer set beforehand is kept.
     */
    var cardTokenizer: CardTokenizer? = null

    /** The states the shown component reports; the observer bound for the method turns them into a pay button. */
    val componentStates = MutableLiveData<Any>()
    val componentErrors = MutableLiveData<ComponentError>()
    /**
     * Shared by the redirect and 3-D Secure components, which post their results here for
     * ActionDataObserver.
     */
    val actionData = MutableLiveData<ActionComponentData>()
    /** Opens a redirect's page; the item screen hands it the shopper's return. */
    val redirectComponent = RedirectComponent(actionData)

    fun getPrice() = paymentOrder.price

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = Session.instance
        // Scoped to this fragment, so the view model and its jobs live as long as the dialog; the
        // factory marks it as a new payment for this order and this session's user.
        paymentViewModel = ViewModelProvider(this, ViewModelFactory(requireActivity().application, paymentOrder.orderId(), true,
            user.accessToken ?: "", user.currentUser().userId ?: ""))[PaymentViewModel::class.java]
        // These values are read later by the payment calls; startPayment passes the amount on, and
        // it overwrites the return URL with the one it is given.
        paymentViewModel.itemId = paymentOrder.itemId
        paymentViewModel.amount = paymentOrder.paymentAmount()
        paymentViewModel.returnUrl = paymentOrder.returnUrl
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The back key closes the dialog unpaid, through close(false).
        setOnKeyListener(PaymentDialogBackKeyListener(this@CheckoutPaymentFragment))
        setOnShowListener(PaymentMethodShowListener(this@CheckoutPaymentFragment))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkout_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnCancel).setOnClickListener { close(false) }
        paymentViewModel.resultLiveData.observe(viewLifecycleOwner) { onState(it) }
        // Receives the paid order's id when a card was stored, so the user can be offered
        // biometric pay before the order screen.
        paymentViewModel.storedCardLiveData.observe(viewLifecycleOwner, BiometricStateObserver(this, 0))
        componentErrors.observe(viewLifecycleOwner, PaymentStateObserver(this, 0))
        actionData.observe(viewLifecycleOwner, ActionDataObserver(this, 0))
    }

    /** Shows the input the state asks for, or the payment's outcome (which closes the wait for the bank app). */
    private fun onState(state: CheckoutState?) {
        // Every state first re-enables the pay button and dismisses any wait-for-bank-app dialog,
        // so the dialog shown for AwaitState closes when the next state arrives.
        hideLoading()
        (activity?.supportFragmentManager?.findFragmentByTag("WaitForThirdParty") as? DialogFragment)?.dismissAllowingStateLoss()
        // The GooglePay and BiometricCard branches assert a non-null method and throw when it is
        // missing; states not listed, such as IdleState, do nothing.
        when (state) {
            is CardMethodState -> CardComponent().let { bind(CardDetailsObserver(this, it), CardView(requireContext(), it)) }
            is DotpayMethodState -> bind(BiometricStateObserver(this, 1), IssuerListView(requireContext(), state.paymentMethod.issuers, ::DotpayPaymentMethod))
            is BlikMethodState -> bind(PaymentStateObserver(this, 1), BlikView(requireContext()))
            is IdealMethodState -> bind(PaymentStateObserver(this, 1), IssuerListView(requireContext(), state.paymentMethod?.issuers.orEmpty(), ::IdealPaymentMethod))
            is MBWayMethodState -> bind(PaymentStateObserver(this, 1), MBWayView(requireContext()))
            is BancontactMethodState -> bind(PaymentStateObserver(this, 1), BcmcView(requireContext()))
            is StoredCardState -> CardComponent(state.storedPaymentMethod).let { bind(CardStateObserver(this, it), CardView(requireContext(), it)) }
            is GooglePayMethodState -> GooglePayComponent.PROVIDER.isAvailable(requireActivity().application, state.paymentMethod!!,
                GooglePayConfiguration(), GooglePayAvailabilityObserver(this))
            is BiometricCardState -> payWithBiometrics(state.paymentMethod!!)
            is QrCodeState -> {
                // The QR component draws into the same container as the inputs, and its status
                // comes from qrStatus, which followQrCode fills each second.
                val qrCode = QRCodeComponent().apply { handleAction(requireView().findViewById(R.id.paymentUis), state.qrCodeAction) }
                paymentViewModel.qrStatus.observe(viewLifecycleOwner, LiveDataObserver(qrCode, 0))
                // Does nothing when the view model has no paymentId.
                paymentViewModel.followQrCode()
            }
            is AwaitState -> {
                // Throws when the method has no payment type.
                paymentMethods.paymentType!!.run { requireActivity().showWaitForThirdParty(paymentOrder.orderId(), iconResId, titleResId) }
                paymentViewModel.followQrCode()
            }
            is StoredBancontactState -> paymentViewModel.payWithStoredBancontactCard(state.paymentMethods)
            is BraintreeCardState, is BraintreeStoredCardState -> showCardForm()
            is CheckoutState.OrderPaid -> navigateToOrderStatus(state.orderId)
            is ActionRequired -> {
                isRedirecting = true
                // The payment id is saved before leaving, so the flow can be followed up after the
                // shopper returns.
                paymentViewModel.paymentId?.let { SettingsStore.setLastPayment(it) }
                redirectComponent.handleAction(requireActivity(), state.action)
            }
            is ThreeDSecureState -> Adyen3DS2Component(actionData).handleAction(requireActivity(),
                Action.SERIALIZER.deserialize(JSONObject(state.threeDSecureObject.payload!!)))
            is PaymentFailedState, is PaymentStateFailure -> showError()
            // The order is not confirmed in time: its status, or home.
            is FailureState -> ConfirmPopupBuilder(requireActivity()).setTitle(R.string.payment_dialog_status_unknown).setAnchorView(requireView())
                .setPositiveText(R.string.payment_dialog_see_order).setPositiveAction(RetryPaymentAction(this, paymentOrder.orderId()))
                .setNegativeText(R.string.payment_dialog_go_home).setCancelAction(NavigateHomeAction(this)).show()
            is CancelledState -> close(false)
            is AbortedState -> (activity?.supportFragmentManager?.findFragmentByTag("CHECKOUT") as? EmbeddedCheckoutFragment)?.abortEvent?.value = state.abortState
            else -> Unit
        }
    }

    /** Shows the component's [input] and binds [observer] to the states it posts, starting with the empty input's. */
    private fun bind(observer: Observer<Any>, input: ComponentView) {
        // Removes the previous input's observer so that only the newest component's states reach
        // the pay button.
        componentStates.removeObservers(viewLifecycleOwner)
        componentStates.observe(viewLifecycleOwner, observer)
        requireView().findViewById<LinearLayout>(R.id.paymentUis).addView(input)
        input.states = componentStates
        // Must come after the states stream is set, so the first posted state reaches the observer
        // bound above.
        input.post()
    }

    /** A card saved for biometric pay: the device's prompt, or paying without when the device has none. */
    private fun payWithBiometrics(methods: PaymentMethods) {
        val callback = BiometricAuthCallback(this, methods)
        // Without strong biometrics, the callback gets the same error as the prompt's negative
        // button, so that path handles both cases alike.
        if (BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS)
            return callback.onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "")
        // The callback runs on the main thread through the main executor.
        BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), callback).authenticate(
            BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.checkout_enble_biometrics_title))
                .setNegativeButtonText(getString(R.string.checkout_enble_biometrics_btn_no)).build())
    }

    /** A Braintree card: the form, paid through [cardTokenizer] and 3-D Secure. */
    private fun showCardForm() {
        val form = CardForm(requireContext())
        requireView().findViewById<LinearLayout>(R.id.paymentUis).addView(form)
        if (braintreeHandler == null) braintreeHandler = BraintreeHandler()
        // On a tokenizing error the nonce is null, so ThreeDSecureCallbacks gets a null result
        // with the error.
        if (cardTokenizer == null) cardTokenizer = CardTokenizer { card ->
            CardClient().tokenize(card) { nonce, error -> ThreeDSecureCallbacks(this, ThreeDSecureRequest(nonce?.a)).onResult(nonce?.let(::ThreeDSecureResult), error) }
        }
        // The pay button starts enabled, and each tap submits the form through
        // CardFormSubmitAction.
        requireView().findViewById<Button>(R.id.btnPay).apply { isEnabled = true; setOnClickListener(CardFormSubmitAction(this@CheckoutPaymentFragment, form)) }
    }

    fun clearPendingJobs() {
        cancellable?.cancel()
        cancellable = null
    }

    fun setLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.progress)?.visibility = if (loading) View.VISIBLE else View.GONE
        // The pay button is disabled while loading, so a payment in progress cannot be started
        // again by a second tap. Neither view changes once the fragment's view is gone.
        view?.findViewById<View>(R.id.btnPay)?.isEnabled = !loading
    }

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    /** Back to the sheet's list of methods. */
    fun showPaymentMethodsSelection(methods: PaymentMethods?) = close(false)

    fun setPaymentDetails(title: Int, price: String) {
        // For example, a title of "Total" and a price of "€4.50" give "Total €4.50".
        requireView().findViewById<TextView>(R.id.tvPaymentDetails).text = getString(title) + " " + price
    }

    fun updatePaymentButton() {
        requireView().findViewById<Button>(R.id.btnPay).text = getString(R.string.checkout_pay)
    }

    fun prepareForPayment() {
        // Hides the previous error and shows progress before a new payment attempt.
        clearErrors()
        showLoading()
    }

    fun clearErrors() {
        view?.findViewById<View>(R.id.tvError)?.visibility = View.GONE
    }

    fun showError() {
        // Re-enables the pay button as well as hiding progress, so the user can try again.
        hideLoading()
        view?.findViewById<View>(R.id.tvError)?.visibility = View.VISIBLE
    }

    /** Closes the dialog; [paid] keeps the sheet closed too. */
    fun close(paid: Boolean) {
        clearPendingJobs()
        if (!paid) {
            // Cancels the payment and polling jobs, clears the payment id and posts IdleState; the
            // checkout sheet's reload event then refreshes its data.
            paymentViewModel.resetPayment()
            (activity?.supportFragmentManager?.findFragmentByTag("CHECKOUT") as? EmbeddedCheckoutFragment)?.reloadEvent?.value = Unit
        }
        // Allows dismissing after the host's state has been saved, for example when a result
        // arrives while another activity is in front.
        dismissAllowingStateLoss()
    }

    /** The order is paid: the purchase screen follows, or for a donation its thanks. */
    fun navigateToOrderStatus(orderId: String) {
        val activity = requireActivity()
        // A DonationActivity host leads to the donation thanks screen; any other host leads to the
        // purchase-success screen.
        val success = if (activity is DonationActivity) DonationSuccessActivity::class.java else com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity::class.java
        // paymentSaved is true only when the save-card box exists and is checked.
        activity.startActivity(Intent(activity, success)
            .putExtra("orderId", orderId).putExtra("paymentSaved", view?.findViewById<CheckBox>(R.id.saveCardBox)?.isChecked == true))
        (activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as? DialogFragment)?.dismissAllowingStateLoss()
        // Passes true so the paid payment is not reset and the checkout sheet is not reloaded.
        close(true)
    }

    companion object {
        /** Google Pay's request code. */
        @JvmField val requestCode = 1245

        fun newInstance(order: PaymentOrder, resume: Boolean = false) = CheckoutPaymentFragment().apply {
            paymentOrder = order
            // Throws when the order has no payment methods, so a dialog is never built without
            // one.
            paymentMethods = order.paymentMethods!!
            // The resume flag travels in the arguments, which survive the fragment being
            // recreated.
            arguments = Bundle().apply { putBoolean("resumePaymentFlow", resume) }
        }
    }
}
