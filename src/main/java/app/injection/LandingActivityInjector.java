package app.injection;

import com.app.tgtg.activities.access.landing.LandingActivity;

/**
 * generatedComponent() is cast to this interface to inject a LandingActivity.
 */
public interface LandingActivityInjector {
    void inject(LandingActivity landingActivity);
}
