// Shrinker name of androidx.core's Consumer (accept(value)), as some callers name it.
package q0;

public interface Consumer<T> extends androidx.core.util.Consumer<T> {
}
