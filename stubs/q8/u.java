// Shrinker name of Glide's engine Resource: get() is the held value.
package q8;

public interface u<T> {
    T get();
}
