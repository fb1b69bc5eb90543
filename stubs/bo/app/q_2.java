// Stand-in for a Braze internal (shrinker name); a(q_2) is the body of one of its posted tasks,
// which has nothing to do without a Braze backend.
package bo.app;

public class q_2 {
    public static void a(q_2 target) {
    }
}
