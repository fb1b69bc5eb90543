/*
 * A no-argument callback that opens the sign-up options screen from the landing fragment's
 * activity with a right-to-left slide.
 */
package app.injection

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity

class OpenSignUpOptionsAction(val fragment: LandingFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.startActivity(Intent(activity, SignUpOptionsActivity::class.java))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
