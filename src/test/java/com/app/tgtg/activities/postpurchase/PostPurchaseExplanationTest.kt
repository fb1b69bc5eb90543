/*
 * Drives the two post-purchase explanation screens and checks which screen each button or back
 * press starts next, and what each one stores. Every screen is built from an intent that carries a
 * receipt id and a list of remaining destinations. The first test feeds the intent started by the
 * email screen straight into the phone screen, so the remaining list is followed one step at a
 * time. The second test checks the flag written on back, and that declining the email offer leads
 * to the order screen.
 */
package com.app.tgtg.activities.postpurchase

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class PostPurchaseExplanationTest {
    /**
     * Builds the launch intent for [screen] with receipt id r1 and the given destinations in
     * order. With no destinations, the DESTINATIONS extra is an empty list rather than absent.
     */
    private fun intent(screen: Class<*>, vararg destinations: String) = Intent(RuntimeEnvironment.getApplication(), screen)
        .putExtra("RECEIPT_ID", "r1").putStringArrayListExtra("DESTINATIONS", arrayListOf(*destinations))

    @Test
    fun emailYesSubscribesAndTheFlowGoesOnToThePhonePrompt() {
        // The only queued destination is PHONE_EXPLANATION, so the positive button must start the
        // phone explanation next.
        val email = Robolectric.buildActivity(EmailExplanationActivity::class.java, intent(EmailExplanationActivity::class.java, "PHONE_EXPLANATION")).setup().get()
        email.findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(Session.instance.preferences.wantsNewsletter())
        val next = shadowOf(email).nextStartedActivity
        assertEquals(PhoneExplanationActivity::class.java.name, next.component!!.className)
        assertEquals("r1", next.getStringExtra("RECEIPT_ID"))
        assertTrue(email.isFinishing)

        // Launching the captured intent carries the receipt id and the remaining destinations
        // over, as the app passes them on.
        val phone = Robolectric.buildActivity(PhoneExplanationActivity::class.java, next).setup().get()
        phone.findViewById<View>(R.id.btnPositive).performClick()
        val prompt = shadowOf(phone).nextStartedActivity
        assertEquals(PhonePromptActivity::class.java.name, prompt.component!!.className)
        // An empty list is expected here, so the single PHONE_EXPLANATION entry was used up by
        // reaching the phone screen.
        assertEquals(arrayListOf<String>(), prompt.getStringArrayListExtra("DESTINATIONS"))
    }

    @Test
    fun backMarksTheExplanationSeenAndNoEndsTheFlowOnTheReceipt() {
        val phone = Robolectric.buildActivity(PhoneExplanationActivity::class.java, intent(PhoneExplanationActivity::class.java)).setup().get()
        // Back alone, with no button tapped, must set phoneExplanationSeen in the shared
        // preferences read below.
        phone.onBackPressed()
        assertTrue(SettingsStore.sharedPreferences.getBoolean("phoneExplanationSeen", false))
        val email = Robolectric.buildActivity(EmailExplanationActivity::class.java, intent(EmailExplanationActivity::class.java)).setup().get()
        email.findViewById<View>(R.id.btnNegative).performClick()
        assertEquals(OrderActivity::class.java.name, shadowOf(email).nextStartedActivity.component!!.className)
        // Both conditions are in one assert: after the negative button, the email screen closes
        // and the newsletter preference stays off.
        assertTrue(email.isFinishing && !Session.instance.preferences.wantsNewsletter())
    }
}
