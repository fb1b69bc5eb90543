/*
 * A no-argument callback that opens the sign-up screen chosen by the current SignUpExperiment
 * group, sliding in from the right. The landing sign-up button hands it to the cookies dialog.
 */
package app.injection

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.access.onboarding.OnboardingActivity
import experiments.SignUpExperiment

class OpenSignUpRouteAction(val fragment: LandingFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        // A and C lead to sign-up options and B to onboarding; any other group opens nothing.
        when (SignUpExperiment.getVariant().currentGroup()) {
            "A", "C" -> {
                activity.startActivity(Intent(activity, SignUpOptionsActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            "B" -> {
                activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
    }
}
