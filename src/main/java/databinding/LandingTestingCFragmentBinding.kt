package databinding

import android.view.TextureView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.FragmentLandingBinding

/** The views of landing_testing_c_fragment; its intro video view is the landing binding's videoView. */
class LandingTestingCFragmentBinding(
    private val rootView: ConstraintLayout,
    val btnHaveAccount: AppCompatButton,
    val btnStart: AppCompatButton,
    val landingRoot: ConstraintLayout,
    val introVideoTextureView: TextureView,
    val tvTitle: TextView
) : FragmentLandingBinding(introVideoTextureView) {
    fun getRoot() = rootView
}
