// Second shrinker name of kotlin.jvm.internal.Intrinsics (see Intrinsics).
package fb;

public final class h_2 extends Intrinsics {
}
