/*
 * Lists the user's stored payment cards and vouchers in two RecyclerViews and shows provider icons
 * in a row. The view model loads the payment methods. Its live data splits them into card items,
 * the methods with a card identifier, and icon views, the methods of provider type
 * adyenPaymentMethod, and it toggles the empty state by the card count. Vouchers are fetched
 * separately on a MainScope owned by the activity, which is cancelled in onDestroy. Deleting a
 * card and tapping a voucher go through handler objects built with this activity.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseActivity
import app.activity.setToolbar
import app.adapters.ClickListenerAdapter
import app.checkout.SwitchingObserver
import app.injection.ActivityClickListener
import app.checkout.payment.api
import app.obnedor.dialogs.PaymentMethodView
import app.payment.detail.BackPressedCallback
import app.payment.detail.PaymentDetailViewModelFactory
import app.payment.detail.PaymentMethodItem
import app.payment.detail.PaymentMethodDeleteHandler
import app.payment.detail.PaymentMethodsLayoutListener
import app.payment.detail.PaymentMethodsViewModel
import app.payment.detail.VoucherClickHandler
import app.vouchers.VoucherItem
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The user's saved payment methods, with the payment icons and the vouchers. */
class PaymentDetailActivity : BaseActivity() {
    /**
     * Created on first use in onCreate, through a factory that gets the application;
     * ViewModelProvider scopes it to this activity.
     */
    val viewModel by lazy { ViewModelProvider(this, PaymentDetailViewModelFactory(application)).get(PaymentMethodsViewModel::class.java) }
    lateinit var binding: Binding
    /**
     * Nullable and public, but onCreate and the observer read it with !!, so it must stay non-null
     * while the screen lives.
     */
    @JvmField var paymentAdapter: ItemAdapter<PaymentMethodItem>? = ItemAdapter()
    private val vouchers = ItemAdapter<VoucherItem>()
    /**
     * A scope for the voucher request only, separate from the view model; cancelling it in
     * onDestroy keeps a late answer from reaching the adapter.
     */
    private val scope = MainScope()

    /**
     * Wraps the views under llContent; paymentMethodsContainer has to be inside that subtree.
     */
    class Binding(root: View) {
        val paymentMethodsContainer: LinearLayout = root.findViewById(R.id.paymentMethodsContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_detail)
        binding = Binding(findViewById(R.id.llContent))
        setToolbar(R.string.screens_payment_methods, ActivityClickListener(this, 4))
        findViewById<View>(R.id.btnEmptyBack).setOnClickListener(ClickListenerAdapter(BackPressedCallback(this)))
        val cards = FastAdapter.with(paymentAdapter!!).addEventHook(PaymentMethodDeleteHandler(this))
        findViewById<RecyclerView>(R.id.rvPaymentMethods).apply { layoutManager = LinearLayoutManager(context); adapter = cards }
        val voucherClick = VoucherClickHandler(this)
        // The lambda returns true to mark the click as handled; the clicked view is asserted
        // non-null before it reaches the handler.
        val voucherList = FastAdapter.with(vouchers).apply { onClickListener = { v, a, item, pos -> voucherClick(v!!, a, item, pos); true } }
        findViewById<RecyclerView>(R.id.rvVouchers).apply { layoutManager = LinearLayoutManager(context); adapter = voucherList }
        findViewById<View>(R.id.btnAddVoucher).setOnClickListener { startActivity(Intent(this, AddVoucherActivity::class.java)) }

        viewModel.resultEvent.observe(this, SwitchingObserver(this, 6))
        viewModel.statusEvent.observe(this, app.callbacks.ScreenObserver(this, 4))
        // Runs on every emission: the card list is replaced rather than appended, and the icon row
        // is rebuilt from scratch.
        viewModel.paymentMethodsLiveData.observe(this) { methods ->
            paymentAdapter!!.set(methods.filter { it.cardIdentifier != null }.map { PaymentMethodItem(it) })
            // The empty state counts only cards. Example: two methods, one of which has a card
            // identifier, give one item and no empty state.
            showEmptyState(paymentAdapter!!.adapterItemCount == 0)
            val icons = methods.filter { it.providerType == "adyenPaymentMethod" }
            binding.paymentMethodsContainer.removeAllViews()
            // paymentType is asserted non-null for every icon method.
            icons.forEach { binding.paymentMethodsContainer.addView(PaymentMethodView(this, it.paymentType!!.iconResId)) }
            // The layout listener is added only when at least one icon was placed.
            if (icons.isNotEmpty()) binding.paymentMethodsContainer.viewTreeObserver
                .addOnGlobalLayoutListener(PaymentMethodsLayoutListener(binding.paymentMethodsContainer, this, methods))
        }
        // Called after every observer above is registered.
        viewModel.loadPaymentMethods()
        scope.launch {
            // Any failure is dropped without a message, and the voucher list stays as it was,
            // which is empty on the first load.
            runCatching { api.listVouchers(VoucherListRequest()).vouchers }
                .onSuccess { list -> vouchers.set(list.map { VoucherItem(it) }) }
        }
    }

    override fun onDestroy() {
        // Cancelled before super so no voucher result lands during teardown.
        scope.cancel()
        super.onDestroy()
    }

    fun showEmptyState(empty: Boolean) {
        findViewById<View>(R.id.emptyState).visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun showToast(message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /**
     * Shows the same short toast as showToast.
     */
    fun showErrorToast(message: Int) = showToast(message)
}
