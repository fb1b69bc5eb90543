package app.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactUsController
import app.discover.DiscoverBanner
import app.discover.SlideWidget
import app.filter.AlertDialogFragment
import app.navigation.NavigationFragment
import app.popup.LoadingPopup
import app.popup.PaymentTypeView
import app.support.SupportFragment
import app.support.SupportPresenter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptView
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The screens that post UiRunnable's modes 3-13 and its default, and the clicks beside them. */
@RunWith(RobolectricTestRunner::class)
class ScreenKindsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun show(view: View) = view.also { activity.setContentView(it); idle() }
    private fun <T : Fragment> host(fragment: T) = fragment.also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
    private val clip: com.airbnb.lottie.LottieComposition = LottieCompositionFactory.fromJsonStringSync(
        """{"v":"5.5.0","fr":30,"ip":0,"op":60,"w":10,"h":10,"layers":[]}""", null).value!!

    @Test
    fun theDistanceSheetMeasuresItsSelectorAndItsCloseButtonDismissesIt() {
        val sheet = AlertDialogFragment(activity).apply { show() }
        idle()
        assertFalse(sheet.selectorBounds.isEmpty)
        sheet.findViewById<View>(R.id.btnClose).performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun navigationBackPopsItsStackCloseLeavesAndHideFoldsItAway() {
        val navigation = host(NavigationFragment())
        navigation.childFragmentManager.beginTransaction().add(Fragment(), "step").addToBackStack(null).commit()
        idle()
        val view = navigation.requireView()
        view.findViewById<View>(R.id.ivToolbarBack).performClick()
        idle()
        assertEquals(0, navigation.childFragmentManager.backStackEntryCount)
        view.findViewById<View>(R.id.btnCollapse).performClick()
        idle()
        assertEquals(View.GONE, view.visibility)
        view.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paymentTypeChoicesCloseOnATapOrAfterThreeSeconds() {
        val picker = PaymentTypeView(activity)
        show(FrameLayout(activity).apply { addView(picker, 100, 100) })
        picker.performClick()
        assertTrue(picker.popupWindow!!.isShowing)
        picker.popupWindow!!.contentView.performClick()
        assertFalse(picker.popupWindow!!.isShowing)
        picker.performClick()
        idle(3000)
        assertFalse(picker.popupWindow!!.isShowing)
    }

    @Test
    fun cancellingTheLoadingPopupStopsItsWork() {
        var cancelled = false
        LoadingPopup(activity).apply { cancellable = app.obnedor.dialogs.Cancellable { cancelled = true }; show() }.cancel()
        idle()
        assertTrue(cancelled)
    }

    @Test
    fun theOrderScreenLiftsItsDimAndFadesInTapToCollect() {
        val order = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        idle(300)
        val tap = order.findViewById<LinearLayout>(R.id.tapToCollectView)
        assertEquals(View.VISIBLE to 1f, tap.visibility to tap.alpha)
        assertEquals(View.GONE, order.findViewById<View>(R.id.dimView).visibility)
    }

    @Test
    fun theEmailPromptPlaysHalfItsLogo() {
        val prompt = EmailPromptView(activity).apply { logo.setComposition(clip) }
        show(prompt)
        idle(100)
        assertEquals(0.5f, prompt.logo.progress, 0.02f)
    }

    @Test
    fun theDonationThanksPlaysItsAnimation() {
        val screen = Robolectric.buildActivity(DonationSuccessActivity::class.java).create()
        val animation = screen.get().findViewById<LottieAnimationView>(R.id.animation).apply { setComposition(clip) }
        screen.start().resume().visible()
        idle(100)
        assertEquals(1f, animation.progress, 0.02f)
    }

    @Test
    fun slidesMoveOnByThemselves() {
        val slides = SlideWidget(activity)
        slides.pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        show(slides)
        idle(3000)
        assertEquals(1, slides.pager.currentItem)
    }

    @Test
    fun aTappedBannerRefreshesItsOwner() {
        var refreshed = false
        show(DiscoverBanner(activity) { refreshed = true }).performClick()
        idle()
        assertTrue(refreshed)
    }

    @Test
    fun theContactFormShowsTheGeneralHelperBox() {
        val contact = ContactUsController(activity).contactView
        show(contact)
        assertEquals(View.VISIBLE, contact.visibility)
        assertEquals(activity.getString(R.string.contact_us_helper_box_general_title), (contact.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun supportReloadsItsTopics() {
        var reloads = 0
        val support = host(SupportFragment()).apply { presenter = SupportPresenter { reloads++ } }
        support.requireView().performClick()
        idle()
        assertEquals(1, reloads)
    }
}
