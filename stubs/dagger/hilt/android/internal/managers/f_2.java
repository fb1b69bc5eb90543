// Shrinker name of Hilt's FragmentComponentManager: i() is generatedComponent(), b(Context) is
// findActivity(Context).
package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class f_2 {
    private final Fragment fragment;

    public f_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object i() {
        return new a(fragment.requireActivity()).i();
    }

    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
