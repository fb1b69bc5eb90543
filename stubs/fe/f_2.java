// Stand-in for Play services' SuccessContinuation (shrinker name): e(result) gives the next task.
package fe;

public interface f_2 {
    g_2 e(Object result);
}
