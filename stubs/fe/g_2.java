// Stand-in for Play services' Task (shrinker name): here only already finished tasks exist.
package fe;

public class g_2 {
    public final Object result;

    public g_2(Object result) {
        this.result = result;
    }
}
