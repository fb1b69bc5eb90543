// Shrinker name of Hilt's ActivityComponentManager: i() is generatedComponent(), the component
// that the application (a GeneratedComponentManager) holds.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

public final class a {
    private final Activity activity;

    public a(Activity activity) {
        this.activity = activity;
    }

    public Object i() {
        return ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
    }
}
