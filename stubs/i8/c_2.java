// Stand-in for the Braze in-app message view interface (IInAppMessageView): applies window insets once.
package i8;

public interface c_2 {
    boolean hasAppliedWindowInsets();

    void applyWindowInsets(androidx.core.view.WindowInsetsCompat insets);
}
