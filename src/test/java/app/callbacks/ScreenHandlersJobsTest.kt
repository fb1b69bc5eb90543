package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.checkout.CheckoutPaymentFragment
import app.checkout.PaymentOrder
import app.obnedor.dialogs.WaitForThirdPartyDialog
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemInformation
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.google.gson.Gson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.BackendRule
import testing.runUntil

/** The shared observers and runnables each on the screen that hosts them. */
@RunWith(RobolectricTestRunner::class)
class ScreenHandlersJobsTest {
    @get:Rule
    val server = BackendRule("u1")
    private val user = Session.instance.userData

    @After
    fun tearDown() {
        Session.instance.userData = user
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theInstagramSheetShowsTheLoadingUntilItIsCancelled() {
        val activity = Robolectric.buildActivity(PurchaseSuccessActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnInstagram).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pbSharing).visibility)
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pbSharing).visibility)
    }

    @Test
    fun aSavedPaymentLeavesOnlyTheDoneButton() {
        val activity = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, Intent().putExtra("paymentSaved", true)).setup().get()
        idle(2000)
        val negative = activity.findViewById<View>(R.id.btnNegative)
        assertEquals(View.INVISIBLE to false, negative.visibility to negative.isClickable)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnPositive).visibility)
    }

    @Test
    fun aMethodWithoutProviderSaysItIsUnavailable() {
        server.backend.route("/api/paymentMethod/v1/item/{itemId}") { _, _ ->
            Gson().toJsonTree(mapOf("paymentMethods" to listOf(mapOf("providerType" to "adyenPaymentMethod", "paymentType" to "CREDITCARD"))))
        }
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
        runUntil { activity.findViewById<View>(R.id.btnBuy).isEnabled }
        activity.findViewById<View>(R.id.btnBuy).performClick()
        idle(500)
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        runUntil { sheet.adapter!!.itemCount > 0 }
        sheet.requireView().findViewById<View>(R.id.btnContinue).performClick()
        idle(500)
        sheet.onPaymentMethodChosen(sheet.viewModel.getPaymentMethodsList()[0])
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals(activity.getString(R.string.missing_provider_popup_title), popup.contentView.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun cancellingTheThirdPartyWaitOnTheItemScreenShowsThePaymentLoading() {
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java).setup().get()
        val payment = CheckoutPaymentFragment.newInstance(PaymentOrder("o2", "i1", "app://return", PaymentMethods("ADYEN", "adyenPaymentMethod", PaymentType.CREDITCARD), null))
        payment.show(activity.supportFragmentManager, "EmbeddedPaymentFragment")
        idle()
        payment.hideLoading()
        val wait = WaitForThirdPartyDialog().apply {
            arguments = Bundle().apply { putInt("logo", R.drawable.card_outline); putInt("name", R.string.debug_menu_confirm); putString("orderId", "o2") }
            show(activity.supportFragmentManager, "WaitForThirdParty")
        }
        idle()
        wait.requireView().findViewById<View>(R.id.btnCancel).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btnNegative).performClick()
        idle(500)
        assertEquals(View.VISIBLE, payment.requireView().findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun anItemThatCannotLoadSaysSoAndCloses() {
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "gone")).setup().get()
        runUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.item_view_error_on_load_store), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun removingThePrimaryCardEmptiesTheListOrSaysItFailed() {
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        runUntil { activity.paymentAdapter!!.p() == 1 }
        activity.viewModel.statusEvent.value = false to 0
        assertEquals(activity.getString(R.string.payment_methods_toast_unknown_error), ShadowToast.getTextOfLatestToast())
        activity.viewModel.statusEvent.value = true to 0
        assertEquals(0, activity.paymentAdapter!!.p())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyState).visibility)
    }
}
