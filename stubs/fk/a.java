// Shrinker name of Hilt's DefaultViewModelFactories. The app has no Hilt view models, so the
// screen's own default factory is the one used, as Hilt does for view models it doesn't know.
package fk;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class a {
    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return delegate;
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegate) {
        return delegate;
    }
}
