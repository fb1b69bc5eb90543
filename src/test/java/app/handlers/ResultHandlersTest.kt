package app.handlers

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.adapters.DispatchRunnable
import app.adapters.ErrorToastRunnable
import app.core.UpdateInfo
import app.main.MainView
import app.navigation.NavigationFragment
import app.network.ApiClient
import app.session.Session
import backend.Backend
import co.datadome.sdk.DataDomeSDKListener
import co.datadome.sdk.internal.CaptchaActivity
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateService
import com.google.gson.JsonObject
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class ResultHandlersTest {
    private val activity = Robolectric.buildActivity(StoreViewActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        AppUpdateService.availability = UpdateInfo.UPDATE_NOT_AVAILABLE
        AppUpdateService.installStatus = 0
        Session.instance.onUnauthorized = null
    }

    @Test
    fun anUpdateStartsFlexiblyAndADownloadedOneIsOffered() {
        AppUpdateService.availability = UpdateInfo.UPDATE_AVAILABLE
        AppUpdateService.installStatus = 11
        val container = FrameLayout(activity).apply { id = R.id.content }
        activity.setContentView(MainView(activity).apply {
            addView(BottomNavigationView(activity).apply { id = R.id.bottomNavigationBar })
            addView(container)
        })
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1269 to 0, started.requestCode to started.intent.getIntExtra("type", -1))

        activity.supportFragmentManager.beginTransaction().add(R.id.content, NavigationFragment()).commitNow()
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.findViewById(android.R.id.content),
            androidx.core.view.WindowInsetsCompat.Builder().setSystemWindowInsets(androidx.core.graphics.Insets.of(0, 24, 0, 48)).build())
        idle()
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.in_app_update_download_complete_snackbar), snackbar.text.toString())
        assertEquals("Restart", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).text.toString())

        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(0, AppUpdateService.installStatus)
    }

    @Test
    fun networkAndServerErrorsToastAndA401SignsOut() {
        fun fail(code: Int) = ErrorToastRunnable(activity, HttpException(Response.error<Any>(code, "".toResponseBody())), 1).run()
        fail(500)
        assertEquals(activity.getString(R.string.generic_error_servers_are_busy), ShadowToast.getTextOfLatestToast())
        var signedOut = false
        Session.instance.onUnauthorized = { signedOut = true }
        fail(401)
        assertTrue(signedOut)
    }

    @Test
    fun addingAVoucherOpensItsDetailsOrSaysWhyNot() {
        val backend = Backend().start()
        try {
            ApiClient.baseUrl = backend.url
            ApiClient.instance = null
            Session.instance.accessToken = backend.addUser(JsonObject())["accessToken"].asString
            val screen = Robolectric.buildActivity(AddVoucherActivity::class.java).setup().get()
            screen.addVoucher("SUMMER")
            runUntil { screen.findViewById<TextView>(R.id.tvError).text.isNotEmpty() }
            assertEquals(screen.getString(R.string.voucher_add_error_expired_voucher), screen.findViewById<TextView>(R.id.tvError).text.toString())
            screen.addVoucher("WELCOME5")
            var next: Intent? = null
            runUntil { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
            assertEquals(VoucherDetailActivity::class.java.name to "v1", next!!.component!!.className to next!!.getStringExtra("voucher_id"))
            assertTrue(screen.isFinishing)
        } finally {
            backend.stop()
            Session.instance.accessToken = null
        }
    }

    @Test
    fun aCaptchaOpensWithTheCookieAndItsResultIsKept() {
        var solved = false
        val sdk = s2.e_2(activity, object : DataDomeSDKListener() { override fun onCaptchaSuccess() { solved = true } })
        sdk.cookie = "c1"
        DispatchRunnable(sdk, "https://captcha.example/?q=1", 1).run()
        val captcha = shadowOf(activity).nextStartedActivity
        assertEquals("c1" to "https://captcha.example/?q=1&cid=c1", captcha.getStringExtra("cookie") to captcha.getStringExtra("captcha_url"))
        sdk.cookie = "old"
        Robolectric.buildActivity(CaptchaActivity::class.java, captcha.putExtra("cookie", "c2")).setup()
        assertEquals("c2" to true, sdk.a() to solved)

        var error = 0
        DispatchRunnable(s2.e_2(null, object : DataDomeSDKListener() { override fun onError(errorCode: Int, description: String) { error = errorCode } }), "x", 1).run()
        assertEquals(504, error)
    }
}
