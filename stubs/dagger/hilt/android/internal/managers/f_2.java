// Shrinker name of Hilt's FragmentComponentManager: i() is generatedComponent().
package dagger.hilt.android.internal.managers;

import androidx.fragment.app.Fragment;

public final class f_2 {
    private final Fragment fragment;

    public f_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object i() {
        return new a(fragment.requireActivity()).i();
    }
}
