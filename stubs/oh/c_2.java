// Stand-in for the library class (shrinker name; the code does not tell which library) that
// BooleanRunnable's default kind switches on or off: c(flag) sets the switch, m is the static field
// that kind reads first. No app code creates that kind.
package oh;

public class c_2 {
    public static final Object m = new Object();
    public boolean on;

    public void c(boolean flag) {
        on = flag;
    }
}
