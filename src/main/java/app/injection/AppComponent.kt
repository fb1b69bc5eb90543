package app.injection

import app.analytics.Analytics
import com.app.tgtg.activities.access.landing.LandingActivity

/** Sets the fields that the injectable screens expect to be injected. */
class AppComponent : LandingActivityInjector, FragmentInjector {
    override fun inject(landingActivity: LandingActivity) {}

    override fun inject(landingFragment: LandingFragment) {
        landingFragment.eventTracker = Analytics.getInstance()
    }
}
