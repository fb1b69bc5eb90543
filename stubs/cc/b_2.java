// Stand-in for datatransport's Encoding (shrinker name).
package cc;

public final class b_2 {
}
