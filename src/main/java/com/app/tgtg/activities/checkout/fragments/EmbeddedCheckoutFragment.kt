/*
 * Runs an item's checkout as a bottom sheet. newInstance sets the item and puts the entry source
 * and return URL into the arguments; onViewCreated hands the item to EmbeddedCheckoutViewModel,
 * wires buttons and LiveData to numbered listener and observer objects, shows the current step and
 * loads the payment methods. The loaded methods fill ItemAdapter, minus Google Pay when the device
 * lacks it. Choosing a method with a provider reserves an order and opens CheckoutPaymentFragment;
 * an HTTP failure sets fatalError, and any other failure goes to errorEvent. The step is mirrored
 * into viewModel.currentStep, with steps 1 and 2 shown by llStep1 and llStep2.
 */
package com.app.tgtg.activities.checkout.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ItemAdapter
import app.checkout.*
import app.checkout.payment.EmbeddedCheckoutViewModel
import app.network.ApiClient
import app.obnedor.dialogs.Cancellable
import app.obnedor.dialogs.ConfirmPopupBuilder
import app.payment.PaymentMethodMapper
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/** The checkout sheet of an item, in steps: 1 shows the item and quantity, 2 the payment methods. */
class EmbeddedCheckoutFragment : BottomSheetDialogFragment() {
    /**
     * Set by newInstance; onViewCreated copies it into the view model when it is not null.
     */
    var item: Item? = null

    /**
     * Current step, 1 or 2; write it through setStep so that the view model and the visible
     * container follow.
     */
    @JvmField var step = 1
    /**
     * Time in milliseconds of the last step the user picked through selectStep.
     */
    @JvmField var lastStepTime = 0L
    /**
     * Cancels the order request started by onPaymentMethodChosen; each new choice replaces it
     * without cancelling the previous request.
     */
    @JvmField var cancellable: Cancellable? = null
    @JvmField var saveCardChecked = false
    @JvmField var cancelling = false
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /** The payment options list; also the adapter card removals and selections use. */
    @JvmField var adapter: ItemAdapter? = null
    val paymentMethodAdapter get() = adapter
    /**
     * Quantity sent with createOrder; updateQuantity also shows it in tvQuantity.
     */
    var quantity = 1

    val viewModel by lazy { ViewModelProvider(this)[EmbeddedCheckoutViewModel::class.java] }
    /**
     * Created with the fragment; as an inner class it can call refreshCheckout, which reloads the
     * item and then the methods.
     */
    val detailViewModel = Details()
    /** Results of cancelling the order reserved here. */
    val abortEvent = MutableLiveData<AbortState>()
    /** The server refused the order: nothing left to do here but go home. */
    val fatalError = MutableLiveData<Boolean>()
    /** Ask to reload the payment methods, e.g. after the payment dialog closed unpaid. */
    val reloadEvent = MutableLiveData<Unit>()

    /** The sheet's details: the method whose availability was checked last. */
    inner class Details {
        @JvmField var paymentMethods: PaymentMethods? = null
        fun refresh() = refreshCheckout()
    }

    fun getStep() = step
    fun viewModel() = viewModel
    fun currentQuantity() = quantity

    fun updateQuantity(quantity: Int) {
        this.quantity = quantity
        view?.findViewById<TextView>(R.id.tvQuantity)?.text = quantity.toString()
    }

    /**
     * Both listeners are attached to the dialog before it is shown, so the first show already
     * reaches BottomSheetShowListener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener(BottomSheetShowListener(this@EmbeddedCheckoutFragment))
        setOnKeyListener(BackKeyListener(this@EmbeddedCheckoutFragment))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkout_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The item's purchase limit goes to the view model along with it; with no item, the view
        // model keeps the values it had.
        item?.let { viewModel.item = it; viewModel.purchaseLimit = it.purchaseLimit }
        view.findViewById<TextView>(R.id.tvTitle).text = item?.information?.name
        view.findViewById<View>(R.id.btnContinue).setOnClickListener(ViewClickDispatcher(this, 0))
        view.findViewById<View>(R.id.btnBack).setOnClickListener(MultiScreenClickListener(this, 0))
        view.findViewById<View>(R.id.btnPlus).setOnClickListener(app.ui.listeners.ClickDispatcher(this, 1))
        view.findViewById<View>(R.id.tvStep1).setOnClickListener(StepClickListener(this, 0))
        view.findViewById<View>(R.id.tvStep2).setOnClickListener(app.ui.listeners.ButtonClickDispatcher(this, 1))
        view.findViewById<View>(R.id.ivBack).setOnClickListener(StepClickListener(this, 1))
        // Tapping the error line hides it, then posts UiRunnable kind 0, which runs after the
        // current click.
        view.findViewById<View>(R.id.tvError).setOnClickListener { it.visibility = View.GONE; it.post(UiRunnable(this, 0)) }
        view.findViewById<View>(R.id.btnChange).setOnClickListener { showOptions() }
        // paymentReady becomes true only when at least one payment method is loaded, and false for
        // an empty list.
        view.findViewById<View>(R.id.btnPay).setOnClickListener { viewModel.paymentReady.value = viewModel.getPaymentMethodsList().isNotEmpty() }
        // The checked state is posted through BooleanRunnable instead of being handled inside the
        // change callback.
        view.findViewById<CheckBox>(R.id.cbSaveCard).setOnCheckedChangeListener { v, checked -> v.post(BooleanRunnable(this, checked, 0)) }
        adapter = ItemAdapter(ActivePaymentMethodSelectAction(this), SelectStoredPaymentAction(this)) { m, i -> viewModel.deleteSavedCard(m, i) }
        view.findViewById<RecyclerView>(R.id.optionList).let { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
        viewModel.errorEvent.observe(viewLifecycleOwner, CheckoutStateObserver(this, 0))
        viewModel.paymentTypesEvent.observe(viewLifecycleOwner, CheckoutStateObserver(this, 1))
        viewModel.loadedEvent.observe(viewLifecycleOwner) { showMethods() }
        viewModel.paymentReady.observe(viewLifecycleOwner, PaymentReadyObserver(this, 1))
        viewModel.cardDeleteEvent.observe(viewLifecycleOwner, CancelStateObserver(this, 0))
        fatalError.observe(viewLifecycleOwner, PaymentReadyObserver(this, 0))
        abortEvent.observe(viewLifecycleOwner, CancelStateObserver(this, 1))
        reloadEvent.observe(viewLifecycleOwner, SwitchingObserver(this, 0))
        // Reapplies the current step to the new view; step starts at 1.
        setStep(step)
        reload()
    }

    /** Makes [step] the current step and shows its part of the sheet. */
    fun setStep(step: Int) {
        // viewModel.currentStep is kept equal to step.
        this.step = step
        viewModel.currentStep = step
        // Without a view only the numbers change; any step other than 1 or 2 hides both
        // containers.
        view?.run {
            findViewById<View>(R.id.llStep1).visibility = if (step == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.llStep2).visibility = if (step == 2) View.VISIBLE else View.GONE
        }
    }

    /** Goes to the step the user picked, noting when. */
    fun selectStep(step: Int) {
        lastStepTime = System.currentTimeMillis()
        setStep(step)
    }

    /** Fades from the current step's view to [next]'s; the step is recorded when the fade ends. */
    fun goToStep(next: Int) {
        // Without a view there is nothing to fade, so the step is set directly; moving to the
        // current step does nothing.
        val root = view ?: return setStep(next)
        if (next == step) return
        // The consumer gets the outgoing and incoming containers, e.g. going from 1 to 2 it gets
        // llStep1 and llStep2.
        CheckoutViewSwitchConsumer(root.findViewById(stepView(step)), root.findViewById(stepView(next)), this, next).accept(null)
    }

    /** A sheet action by number; 3 goes on to the payment methods. */
    fun onActionSelected(action: Int) {
        // Other action numbers are ignored.
        if (action == 3) goToStep(2)
    }

    fun setStepAndShow(step: Int) {
        // Any step below 1 closes the sheet, e.g. 0 dismisses it while 2 fades to the payment
        // methods.
        if (step < 1) dismiss() else goToStep(step)
    }

    /**
     * Any step other than 1 maps to llStep2.
     */
    private fun stepView(step: Int) = if (step == 1) R.id.llStep1 else R.id.llStep2

    fun setNavigationEnabled(enabled: Boolean) {
        // Back, back arrow, continue and change are toggled together, e.g. off while the order
        // request runs.
        view?.run { listOf(R.id.btnBack, R.id.ivBack, R.id.btnContinue, R.id.btnChange).forEach { findViewById<View>(it).isEnabled = enabled } }
    }

    fun setCloseEnabled(enabled: Boolean) {
        // isCancelable decides whether back and taps outside may dismiss the sheet.
        isCancelable = enabled
    }

    fun setLoading(loading: Boolean) {
        // Pay stays disabled for as long as the spinner shows.
        view?.findViewById<View>(R.id.progress)?.visibility = if (loading) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.btnPay)?.isEnabled = !loading
    }

    fun setCheckoutVisible(visible: Boolean) {
        // INVISIBLE hides the sheet's content but keeps its space in the layout.
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showOptions() {
        // The list is also re-enabled whenever it is shown.
        view?.findViewById<View>(R.id.optionList)?.run { visibility = View.VISIBLE; isEnabled = true }
    }

    fun hideOptions() {
        view?.findViewById<View>(R.id.optionList)?.visibility = View.GONE
    }

    /** Shows [paymentMethods] as the method to pay with. */
    fun selectPaymentMethod(paymentMethods: PaymentMethods) {
        // The choice is stored in the view model, and setLoading(false) ends any spinner.
        viewModel.selectedMethod = paymentMethods
        view?.findViewById<TextView>(R.id.tvSelectedMethod)?.text = paymentMethods.paymentType?.name
        setLoading(false)
    }

    /** Reserves the order and opens the payment dialog for [paymentMethods]. */
    fun onPaymentMethodChosen(paymentMethods: PaymentMethods) {
        // A method without a payment provider reserves no order; a PostedActionRunnable of kind 2
        // is posted instead.
        if (paymentMethods.paymentProvider == null) { requireView().post(app.adapters.PostedActionRunnable(this, 2)); return }
        val item = viewModel.item
        // The spinner is on and navigation is off while the order request runs.
        setLoading(true)
        setNavigationEnabled(false)
        // Runs in viewModelScope, so it outlives this view but is cancelled when the view model is
        // cleared.
        val job = viewModel.viewModelScope.launch {
            try {
                // A response without an order throws here, and since that is not an HTTP error, it
                // ends up in errorEvent.
                val orderId = ApiClient.shared.api.createOrder(item.information.itemId, CreateOrderRequest(quantity)).order!!.orderId
                viewModel.orderId = orderId
                setLoading(false)
                setNavigationEnabled(true)
                // The payment sheet gets the order id, item id, the RETURN_URL argument, the
                // chosen method and the item's display price.
                CheckoutPaymentFragment.newInstance(PaymentOrder(orderId, item.information.itemId,
                    requireArguments().getString("RETURN_URL")!!, paymentMethods, item.information.displayPrice))
                    .show(requireActivity().supportFragmentManager, "EmbeddedPaymentFragment")
            } catch (e: Exception) {
                setNavigationEnabled(true)
                // An HTTP error sets fatalError, observed by PaymentReadyObserver kind 0; any
                // other failure goes to errorEvent, observed by CheckoutStateObserver kind 0.
                if (e is retrofit2.HttpException) fatalError.value = true else viewModel.errorEvent.value = e
            }
        }
        cancellable = Cancellable { job.cancel() }
    }

    fun showError(message: Int) {
        view?.findViewById<TextView>(R.id.tvError)?.run { setText(message); visibility = View.VISIBLE }
    }

    fun showDialog(title: Int, message: Int) {
        // A confirm popup with only an OK button.
        ConfirmPopupBuilder(requireActivity()).setTitle(title).setMessage(message).setPositiveText(android.R.string.ok).show()
    }

    /** Loads the payment methods again. */
    fun reload() {
        // The spinner stays on until loadedEvent calls showMethods.
        setLoading(true)
        viewModel.loadPaymentMethods()
    }

    fun refreshCheckout() {
        // The item is refreshed before the methods are reloaded.
        viewModel.refreshItem()
        reload()
    }

    /** Lists the loaded methods; Google Pay only when the device has it. */
    private fun showMethods() {
        setLoading(false)
        val methods = viewModel.getPaymentMethodsList()
        // The full list is shown first; Google Pay may be removed once the availability check
        // answers.
        adapter?.setMethods(methods)
        // Only the first Google Pay method is checked; when the answer is false, the list is set
        // again without that method.
        methods.firstOrNull { it.paymentType == PaymentType.GOOGLEPAY }?.let { m ->
            GooglePayComponent.PROVIDER.isAvailable(requireActivity().application, PaymentMethodMapper.toPaymentMethod(m), GooglePayConfiguration(),
                CheckoutAvailabilityCallback(this, m, Consumer<Boolean> { if (!it) adapter?.setMethods(methods - m) }))
        }
    }

    /** CancelStateObserver's case per abort state ordinal. */
    object WhenMappings {
        /**
         * Entry i holds i + 1, e.g. the first AbortState (ordinal 0) maps to case 1.
         */
        @JvmField val `$EnumSwitchMapping$1` = IntArray(AbortState.values().size) { it + 1 }
    }

    companion object {
        @JvmStatic
        fun newInstance(item: Item, enterFrom: String?, returnUrl: String) = EmbeddedCheckoutFragment().apply {
            this.item = item
            arguments = Bundle().apply {
                putString("ENTER_FROM", enterFrom)
                putString("RETURN_URL", returnUrl)
            }
        }

    }
}
