/*
 * Callback that logs the landing events for a sign-in tap.
 */
package app.injection

class TrackSignInAction(val fragment: LandingFragment) : () -> Unit {
    override fun invoke() {
        LandingFragment.trackLandingAction(fragment, false)
    }
}
