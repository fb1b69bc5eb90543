/*
 * Callback that logs the landing events for a sign-up tap.
 */
package app.injection

class TrackSignUpAction(val fragment: LandingFragment) : () -> Unit {
    override fun invoke() {
        LandingFragment.trackLandingAction(fragment, true)
    }
}
