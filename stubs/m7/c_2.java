// Stand-in for a library callback interface (shrinker name; the code does not tell which library)
// that ShareInsetsCallbacks implements. Its method is one that ShareInsetsCallbacks already has, and
// no app code calls through this type, so it declares none.
package m7;

public interface c_2 {
}
