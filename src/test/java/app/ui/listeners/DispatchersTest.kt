package app.ui.listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.discover.RecommendationCardView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.wecare.WeCareActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemInformation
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
    }
}
