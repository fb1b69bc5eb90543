// Shrinker name of androidx.core's Consumer (accept(value)).
package q0;

public interface a<T> extends androidx.core.util.Consumer<T> {
}
