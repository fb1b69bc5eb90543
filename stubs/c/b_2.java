// R8 outline (shrinker name): c(text) is new StringBuilder(text).
package c;

public final class b_2 {
    public static StringBuilder c(String text) {
        return new StringBuilder(text);
    }
}
