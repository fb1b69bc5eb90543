// Stand-in for the Braze in-app message view interface (IInAppMessageView): applies window insets once.
package i8;

public interface c_2 {
    boolean hasAppliedWindowInsets();

    void applyWindowInsets(r0.t_2 insets);
}
