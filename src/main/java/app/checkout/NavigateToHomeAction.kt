/*
 * Sends the user from the embedded checkout back to MainActivity's discover destination, passing
 * no action and null filter and token extras. The slide transition is overridden straight after
 * startActivity. finishAffinity then closes this activity together with those beneath it that
 * share its affinity, so checkout is not left on the back stack.
 */
package app.checkout

import android.content.Intent
import android.os.Parcelable
import app.navigation.NavigationAction
import app.navigation.NavigationDestination
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.main.MainActivity

class NavigateToHomeAction(private val fragment: EmbeddedCheckoutFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.requireActivity().let { activity ->
      activity.startActivity(
        Intent(activity, MainActivity::class.java)
          .putExtra("DESTINATION", NavigationDestination.DISCOVER)
          .putExtra("ACTION", NavigationAction.NONE)
          .putExtra("FILTER", null as Parcelable?)
          .putExtra("TOKEN", null as String?)
      )
      activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
      activity.finishAffinity()
    }
  }
}
