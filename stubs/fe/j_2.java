// Stand-in for Play services' Tasks (shrinker name): e(result) is forResult.
package fe;

public final class j_2 {
    public static g_2 e(Object result) {
        return new g_2(result);
    }
}
