package app.composition

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory

object CompositionFactory {
    /** Loads a Lottie animation from the app's assets. */
    @JvmStatic fun fromAsset(context: Context?, fileName: String) = LottieCompositionFactory.fromAsset(context, fileName)
}
