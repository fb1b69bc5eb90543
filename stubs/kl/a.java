// Shrinker name of kotlin's Function0 (invoke()).
package kl;

public interface a extends kotlin.jvm.functions.Function0<Object> {
}
