// Shrinker name of Hilt's Preconditions: c(condition, message) is checkState.
package i;

import dagger.hilt.internal.Preconditions;

public final class e_2 {
    public static void c(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }
}
