package app.animation

import app.obnedor.dialogs.WaitForThirdPartyDialog
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R

/** Plays the loaded animation on the waiting dialog, in a loop, if its view is still there. */
class AnimationLoadListener(private val dialog: WaitForThirdPartyDialog) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        dialog.view?.findViewById<LottieAnimationView>(R.id.animationView)?.run {
            setComposition(result)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }
}
