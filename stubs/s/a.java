// Shrinker name of a one-method function interface (androidx.arch.core.util.Function's shape): a
// maps a value to a result.
package s;

public interface a {
    Object a(Object value);
}
