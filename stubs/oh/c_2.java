// Stand-in for a shrunk library class with one on/off switch: c(flag) sets it; m is its static marker.
package oh;

public class c_2 {
    public static final Object m = new Object();
    public boolean on;

    public void c(boolean flag) {
        on = flag;
    }
}
