/*
 * Injects the owning activity once its context becomes available; the injected flag turns repeat
 * notifications into no-ops, and injection casts the component to LandingActivityInjector and the
 * activity to LandingActivity.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.access.landing.LandingActivity;

public class ContextListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ContextListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((LandingActivityInjector) activity.generatedComponent()).inject((LandingActivity) activity);
        }
    }
}
