/*
 * Shows the landing screen with its intro video, sign-up button and sign-in button. The binding is
 * built by hand in onCreateView, wired to listeners in onViewCreated and cleared with the player
 * in onDestroyView, so binding!! only holds between those calls. Both buttons use kind 0
 * listeners, which read eventTracker and fromDeepLink from here.
 */
package app.injection

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import databinding.LandingTestingCFragmentBinding
import settings.SettingsStore
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.utils.ErrorUtils

class LandingFragment : InjectableFragment() {

    /**
     * Set by IntroVideoSurfaceListener; released on surface loss and in onDestroyView.
     */
    var introPlayer: MediaPlayer? = null
    /**
     * Must be assigned before any landing button handler or trackLandingAction runs, or reading it
     * throws.
     */
    lateinit var eventTracker: Analytics
    @JvmField var binding: LandingTestingCFragmentBinding? = null

    var fromDeepLink: Boolean? = null

    /**
     * Nulling the field after release makes later calls from the listener or onDestroyView do
     * nothing.
     */
    fun releaseIntroVideo() {
        introPlayer?.let {
            it.stop()
            it.release()
            introPlayer = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.landing_testing_c_fragment, container, false)
        // Views are looked up one by one so the error names the first missing one
        var missingId = R.id.btnHaveAccount
        val btnHaveAccount = SettingsStore.findChildViewById(view, R.id.btnHaveAccount) as AppCompatButton?
        if (btnHaveAccount != null) {
            missingId = R.id.btnStart
            val btnStart = SettingsStore.findChildViewById(view, R.id.btnStart) as AppCompatButton?
            if (btnStart != null) {
                // The root must be a ConstraintLayout; it is passed to the binding twice.
                val layout = view as ConstraintLayout
                missingId = R.id.introVideoTextureView
                val introVideoTextureView = SettingsStore.findChildViewById(view, R.id.introVideoTextureView) as TextureView?
                if (introVideoTextureView != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = SettingsStore.findChildViewById(view, R.id.tvTitle) as TextView?
                    if (tvTitle != null) {
                        binding = LandingTestingCFragmentBinding(layout, btnHaveAccount, btnStart, layout, introVideoTextureView, tvTitle)
                        return binding!!.getRoot()
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseIntroVideo()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A fresh listener is attached on every resume as well as in onViewCreated.
        binding!!.introVideoTextureView.setSurfaceTextureListener(IntroVideoSurfaceListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ErrorUtils.setStatusBarColor(requireActivity().getWindow(), requireActivity(), R.color.background_beige)

        // getBoolean gives false when extras exist without the key, so null means the activity,
        // intent or extras were missing.
        fromDeepLink = activity?.intent?.extras?.getBoolean("FROM_DEEP_LINK")

        binding!!.introVideoTextureView.setSurfaceTextureListener(IntroVideoSurfaceListener(this))

        binding!!.btnStart.setOnClickListener(ActivityClickListener(this, 0))
        binding!!.btnHaveAccount.setOnClickListener(MultiActionClickListener(this, 0))
        binding!!.tvTitle.setOnClickListener(app.checkout.ViewClickDispatcher(app.obnedor.dialogs.DebugMenuTrigger(requireActivity(), view), 9))
    }

    companion object {
        @JvmStatic
        fun trackLandingAction(landingFragment: LandingFragment, isSignUp: Boolean) {
            landingFragment.eventTracker.track(AnalyticsEvent.CORE_LANDING_PRESENTED)
            landingFragment.eventTracker.track(AnalyticsEvent.ACTION_TRACKING_LANDING_BUTTONS, "Type", if (isSignUp) "Sign_Up" else "Sign_In")
        }
    }
}
