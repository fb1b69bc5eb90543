// Shrinker name of Hilt's FragmentComponentManager: i() is generatedComponent(), here the component
// that the application (a GeneratedComponentManager) holds.
package dagger.hilt.android.internal.managers;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

public final class f_2 {
    private final Fragment fragment;

    public f_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object i() {
        return ((GeneratedComponentManager<?>) fragment.requireActivity().getApplication()).generatedComponent();
    }
}
