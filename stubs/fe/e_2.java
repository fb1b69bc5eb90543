// Stand-in for Play services' OnSuccessListener (shrinker name).
package fe;

public interface e_2 {
    void onSuccess(Object result);
}
