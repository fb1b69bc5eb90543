/*
 * Shows a full-screen Lottie animation with the id R.id.animation. The posted UiRunnable runs once
 * the view is attached and its message is handled.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import app.activity.BaseActivity
import app.checkout.UiRunnable
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** Thanks the user for a donation with an animation. */
class DonationSuccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LottieAnimationView(this).apply { id = R.id.animation; post(UiRunnable(this@DonationSuccessActivity, 9)) })
    }
}
