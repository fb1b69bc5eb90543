// Stand-in for a library callback interface (shrinker name; the code does not tell which library)
// that ShareInsetsCallbacks implements. Its method is one that ShareInsetsCallbacks already has, and
// no app code calls through this type, so it declares none.
package hi.c_2;

public interface e_2 {
}
