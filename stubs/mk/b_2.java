// Shrinker name of RxJava 2's io.reactivex.functions.Consumer (accept).
package mk;

public interface b_2 extends io.reactivex.functions.Consumer<Object> {
}
