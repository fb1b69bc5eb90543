package testing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.checkout.CheckoutPaymentFragment
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The checkout tests' start: a signed-in user on the item screen, its checkout sheet and the payment dialog a row opens. */
abstract class CheckoutScreen {
    @get:Rule
    val server = BackendRule("u1")
    protected val backend get() = server.backend
    protected lateinit var screen: ActivityController<out FragmentActivity>
    protected val activity get() = screen.get()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** The sheet that [button] of [host], started for [itemId], opens once the item is in. */
    protected fun openSheet(host: Class<out FragmentActivity> = ItemViewActivity::class.java, itemId: String = "i1", button: Int = R.id.btnBuy): EmbeddedCheckoutFragment {
        screen = Robolectric.buildActivity(host, Intent().putExtra("itemId", itemId)).setup()
        runUntil { activity.findViewById<View>(button).run { isEnabled && hasOnClickListeners() } }
        activity.findViewById<View>(button).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        runUntil { sheet.adapter!!.itemCount > 0 }
        return sheet
    }

    /** The sheet at its payment step. */
    protected fun openPaymentStep() = openSheet().also { click(it, R.id.btnContinue) }

    protected fun click(sheet: EmbeddedCheckoutFragment, id: Int) = sheet.requireView().findViewById<View>(id).performClick().also { idle() }

    /** The server reserves order o9; [methods] (provider to type, with one bank to choose) replace the item's payment methods. */
    protected fun serve(vararg methods: Pair<String, String>) {
        backend.route("/api/order/v6/create/{itemId}") { _, user ->
            JsonObject().apply { add("order", JsonObject().apply { addProperty("orderId", "o9"); addProperty("userId", user); addProperty("itemId", "i1") }
                .also { backend.orders["o9"] = it }) }
        }
        if (methods.isNotEmpty()) backend.route("/api/paymentMethod/v1/item/{itemId}") { _, _ ->
            Gson().toJsonTree(mapOf("paymentMethods" to methods.map { (p, t) -> mapOf("paymentProvider" to p, "providerType" to p.lowercase() + "PaymentMethod", "paymentType" to t,
                "adyenPayload" to "{\"issuers\":[{\"id\":\"b1\",\"name\":\"Bank\"}]}") }))
        }
    }

    /** Taps row [row] of the sheet's options (by default: saved header, saved card, card, PayPal). */
    protected fun tapRow(sheet: EmbeddedCheckoutFragment, row: Int) {
        val adapter = sheet.adapter!!
        adapter.createViewHolder(sheet.requireView().findViewById(R.id.optionList), 0).also { adapter.bindViewHolder(it, row) }.itemView.performClick()
        idle()
    }

    /** The payment dialog that a tapped row opened. */
    protected fun dialog(): CheckoutPaymentFragment {
        runUntil { activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") != null }
        idle()
        return activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutPaymentFragment
    }

    protected fun openDialog(sheet: EmbeddedCheckoutFragment, row: Int) = tapRow(sheet, row).let { dialog() }

    /** Types [texts] into the dialog's open input fields, in order, and taps Pay. */
    protected fun typeAndPay(dialog: CheckoutPaymentFragment, vararg texts: String) {
        fields(dialog.requireView().findViewById(R.id.paymentUis)).filter { it.isEnabled && it.isShown }.zip(texts).forEach { (field, text) -> field.setText(text) }
        dialog.requireView().findViewById<View>(R.id.btnPay).performClick()
    }

    private fun fields(view: View): List<EditText> = if (view is EditText) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { fields(g.getChildAt(it)) } }.orEmpty()
}
