package app.checkout.observers

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.checkout.CheckoutPaymentFragment
import app.checkout.PaymentOrder
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import testing.BackendRule
import testing.runUntil
import com.app.tgtg.activities.access.TermsAccessActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Address
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemInformation
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PickupLocation
import com.app.tgtg.model.remote.item.response.Price
import com.app.tgtg.model.remote.item.response.Rating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataObserverTest {
    @get:Rule
    val server = BackendRule("u1")

    @Test
    fun acceptingTheTermsOpensTheMainScreenAndClosesTheOthers() {
        val activity = Robolectric.buildActivity(TermsAccessActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnAccept).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun itemScreenShowsTheItem() {
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java).setup().get()
        activity.viewModel.item.value = Item(
            ItemInformation("i9", "Pastry bag", "Croissants and more", displayPrice = Price("EUR", 450), displayValue = Price("EUR", 1200),
                averageOverallRating = Rating(4.66, 12, 3), itemCategory = "baked_goods", dietCategories = listOf("VEGAN"),
                positiveRatingReasons = listOf("positive_feedback_great_value", "POSITIVE_FEEDBACK_DELICIOUS_FOOD", "other", "POSITIVE_FEEDBACK_QUICK_COLLECTION"),
                packagingOption = PackagingOptions.MUST_BRING_BAG),
            pickupLocation = PickupLocation(Address("Main St 1")), itemState = ItemState.SOLD_OUT,
        )
        val b = activity.binding
        assertEquals("Pastry bag", b.tvItemName.text.toString())
        assertEquals("€4.50", b.tvPrice.text.toString())
        assertEquals("4.7", b.tvRating.text.toString())
        assertEquals(View.VISIBLE, b.soldOutView.visibility)
        assertEquals("Main St 1", b.addressModule.binding.tvAddress.text.toString())
        assertEquals(2, b.descriptionModule.binding.tagsLayout.childCount)
        assertEquals(3, b.ratingModule.binding.badgeLayout.childCount)
        assertEquals("Based on 12 ratings in the last 3 months", b.ratingModule.binding.tvExplainer.text.toString())
        assertEquals(activity.getString(R.string.item_view_directions_packaging_must_bring_bag), b.packagingModule.binding.tvPackagingInfo.text.toString())
    }

    @Test
    fun googlePayAnswerInThePaymentDialogPaysTheOrder() {
        val backend = server.backend
        GooglePayComponent.PROVIDER.available = true
        try {
            backend.providerAuthorizes = true
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val method = PaymentMethods("ADYEN", "adyenPaymentMethod", PaymentType.GOOGLEPAY)
            val dialog = CheckoutPaymentFragment.newInstance(PaymentOrder("o2", "i1", "app://return", method, null))
            dialog.show(activity.supportFragmentManager, "EmbeddedPaymentFragment")
            runUntil { dialog.googlePayComponent != null }
            dialog.googlePayComponent!!.states.value = GooglePayComponentState(PaymentComponentData(GooglePayPaymentMethod()), true)
            var started: Intent? = null
            runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
            assertEquals(PurchaseSuccessActivity::class.java.name, started!!.component!!.className)
            assertEquals("o2", started!!.getStringExtra("orderId"))
            assertEquals("GOOGLEPAY", backend.payments.values.single()["paymentType"].asString)
        } finally {
            GooglePayComponent.PROVIDER.available = false
        }
    }
}
