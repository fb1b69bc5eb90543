package com.app.tgtg.activities.postpurchase.email

import android.content.Context
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView

/** Asks for the user's email after a purchase, under an animated [logo]. */
class EmailPromptView(context: Context) : LinearLayout(context) {
    @JvmField val logo = LottieAnimationView(context).also(::addView)
}
