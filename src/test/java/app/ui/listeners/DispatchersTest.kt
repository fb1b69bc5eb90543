package app.ui.listeners

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.discover.RecommendationCardView
import app.network.ApiClient
import app.session.Session
import backend.Backend
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.recommendation.RecommendationSelectorCollectionTimeView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import java.time.Duration
import testing.runUntil
import app.items.ItemClickHandler
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.wecare.WeCareActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemInformation
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.inappmessage.views.InAppMessageModalView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchersTest {
    private inline fun <reified T : FragmentActivity> open() = Robolectric.buildActivity(T::class.java).setup().get()

    @Test
    fun eachKindActsOnItsScreen() {
        listOf(open<AccountDetailsActivity>() to R.id.ivToolbarBack, open<TrackingConsentActivity>() to R.id.ivToolbarBack,
            open<PrivacyActionActivity>() to R.id.btnCancel, open<WeCareActivity>() to R.id.ivToolbarBack,
            open<EditDataActivity>() to R.id.ivToolbarBack).forEach { (activity, button) ->
            activity.findViewById<View>(button).performClick()
            assertTrue(activity.javaClass.simpleName, activity.isFinishing)
        }

        val itemView = open<ItemViewActivity>()
        itemView.viewModel.item.value = Item(information = ItemInformation(itemId = "42"))
        itemView.findViewById<View>(R.id.btnShareItem).performClick()
        shadowOf(itemView).nextStartedActivity.run {
            assertEquals(Intent.ACTION_CHOOSER, action)
            assertEquals("https://share.app.example/item/42/", getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }

        val host = open<RecommendationActivity>()
        val card = RecommendationCardView(host)
        card.performClick()
        shadowOf(host).nextStartedActivityForResult.run {
            assertEquals(656, requestCode)
            assertEquals(RecommendationActivity::class.java.name, intent.component!!.className)
            assertTrue(intent.getBooleanExtra("IS_FROM_DISCOVER", false))
        }

        val clicked = ArrayList<Item>()
        val item = Item()
        ClickDispatcher(ItemClickHandler(item, Consumer { clicked += it }), 6).onClick(null)
        assertEquals(listOf(item), clicked)

        val context = RuntimeEnvironment.getApplication()
        InAppMessageFullView(context).also { ButtonClickDispatcher(it, 99).onClick(it) }.run { assertEquals(View.GONE, visibility) }
        InAppMessageModalView(context).also { ClickDispatcher(it, 99).onClick(it) }.run { assertEquals(View.GONE, visibility) }
    }

    @Test
    fun checkoutPlusStopsAtTheLimitAndStepTwoGoesOnToPayment() {
        val backend = Backend().start()
        try {
            ApiClient.baseUrl = backend.url
            ApiClient.instance = null
            Session.instance.accessToken = backend.signIn("u1")["accessToken"].asString
            val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
            runUntil { activity.findViewById<View>(R.id.btnBuy).isEnabled }
            activity.findViewById<View>(R.id.btnBuy).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
            sheet.viewModel.purchaseLimit = 2
            val view = sheet.requireView()
            repeat(2) { view.findViewById<View>(R.id.btnPlus).performClick() }
            assertEquals("2", view.findViewById<TextView>(R.id.tvQuantity).text.toString())
            view.findViewById<TextView>(R.id.tvMaxQuantity).run {
                assertEquals(View.VISIBLE, visibility)
                assertEquals(String.format(activity.getString(R.string.checkout_view_max_amount_per_costumer), 2), text.toString())
            }
            view.findViewById<View>(R.id.tvStep2).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(2, sheet.step)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.llStep2).visibility)
        } finally {
            backend.stop()
            Session.instance.accessToken = null
        }
    }

    @Test
    fun pickingACollectionTimeSelectsOnlyIt() {
        val activity = open<RecommendationActivity>()
        val times = activity.findViewById<android.view.ViewGroup>(R.id.llCollectionTimes)
        times.getChildAt(1).performClick()
        assertEquals(listOf(false, true, false), List(times.childCount) { (times.getChildAt(it) as RecommendationSelectorCollectionTimeView).isSelected })
    }

    @Test
    fun brazeMessageClicksCountOnlyForMessagesWithoutButtons() {
        val clicks = ArrayList<IInAppMessage>()
        val listener = object : IInAppMessageViewLifecycleListener {
            override fun onButtonClicked(closer: InAppMessageCloser, button: MessageButton, message: IInAppMessageImmersive) = Unit
            override fun onClicked(closer: InAppMessageCloser, view: View?, message: IInAppMessage) {
                clicks += message
            }
        }
        fun immersive(buttons: List<MessageButton>) = object : IInAppMessageImmersive {
            override val messageButtons = buttons
        }
        val plain = object : IInAppMessage {}
        val withoutButtons = immersive(emptyList())
        listOf(plain, withoutButtons, immersive(listOf(MessageButton()))).forEach {
            ClickDispatcher(d8.b_2(it, emptyList(), InAppMessageCloser(), listener), 8).onClick(null)
        }
        assertEquals(listOf(plain, withoutButtons), clicks)
    }
}
