// Stand-in for Play services' OnCompleteListener (shrinker name).
package fe;

public interface c_2 {
    void c(g_2 task);
}
