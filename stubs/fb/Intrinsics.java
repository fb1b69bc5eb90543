// Shrinker name of kotlin.jvm.internal.Intrinsics: the null checks that Kotlin code compiles to.
package fb;

public class Intrinsics {
    /** checkNotNullParameter */
    public static void i(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNull */
    public static void g(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** throwUninitializedPropertyAccessException */
    public static void q(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** checkNotNullExpressionValue */
    public static void h(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
