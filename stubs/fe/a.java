// Stand-in for Play services' Continuation (shrinker name): d(task) gives the next result.
package fe;

public interface a {
    Object d(g_2 task);
}
