/*
 * Tests two flows that go through other screens. The first sets fake in-app-update state before
 * MainActivity is built and checks the started update flow and the download snackbar. The second
 * signs in a new backend user, opens payment details and goes on to the voucher form. On the form,
 * an expired code shows an error and a valid code opens the voucher's details. tearDown puts the
 * update state back, because AppUpdateService fields persist between tests.
 */
package app.handlers

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.core.UpdateInfo
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.google.android.play.core.appupdate.AppUpdateService
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class ResultHandlersTest {
    @get:Rule
    val server = BackendRule("u1")
    /**
     * Runs every task already queued on the main looper without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        AppUpdateService.availability = UpdateInfo.UPDATE_NOT_AVAILABLE
        AppUpdateService.installStatus = 0
    }

    @Test
    fun theMainScreenStartsAnUpdateFlexiblyAndOffersADownloadedOneOverItsNavigation() {
        AppUpdateService.availability = UpdateInfo.UPDATE_AVAILABLE
        // The test sets this status together with an available update and later expects the
        // snackbar action to set it back to 0.
        AppUpdateService.installStatus = 11
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val started = shadowOf(main).nextStartedActivityForResult
        // The update flow is started for result with request code 1269 and a type extra of 0; the
        // -1 default would show that the extra is missing.
        assertEquals(1269 to 0, started.requestCode to started.intent.getIntExtra("type", -1))

        main.findViewById<View>(R.id.tabAccount).performClick()
        // System window insets of 24 at the top and 48 at the bottom are sent to the content view
        // before idling, so insets are in place when the snackbar is checked.
        ViewCompat.dispatchApplyWindowInsets(main.findViewById(android.R.id.content),
            WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build())
        idle()
        val snackbar = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(main.getString(R.string.in_app_update_download_complete_snackbar), snackbar.text.toString())
        main.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(0, AppUpdateService.installStatus)
    }

    @Test
    fun thePaymentDetailsAddVoucherButtonOpensTheFormThatOpensTheVouchersDetailsOrSaysWhyNot() {
        // addUser with an empty object returns JSON that holds an accessToken; putting it in
        // Session makes the following calls run as that user.
        Session.instance.accessToken = server.backend.addUser(JsonObject())["accessToken"].asString
        val payments = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.btnAddVoucher).performClick()
        val form = shadowOf(payments).nextStartedActivity
        assertEquals(AddVoucherActivity::class.java.name, form.component!!.className)
        // The captured intent is passed on so the form receives the same extras it would have in
        // the app.
        val screen = Robolectric.buildActivity(AddVoucherActivity::class.java, form).setup().get()
        // Each call types the code and submits it right away.
        fun add(code: String) = screen.findViewById<TextView>(R.id.etVoucherCode).setText(code).also { screen.findViewById<View>(R.id.btnPositive).performClick() }
        add("SUMMER")
        // The error is set after the asynchronous request returns, so the test polls.
        runUntil { screen.findViewById<TextView>(R.id.tvError).text.isNotEmpty() }
        assertEquals(screen.getString(R.string.voucher_add_error_expired_voucher), screen.findViewById<TextView>(R.id.tvError).text.toString())
        add("WELCOME5")
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept inside the condition
        // and read once.
        runUntil { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        assertEquals(VoucherDetailActivity::class.java.name to "v1", next!!.component!!.className to next!!.getStringExtra("voucher_id"))
        assertTrue(screen.isFinishing)
    }
}
