// Stand-in for Play services' OnFailureListener (shrinker name).
package fe;

public interface d_2 {
    void onFailure(Exception e);
}
