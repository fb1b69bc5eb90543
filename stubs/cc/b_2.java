// Stand-in for datatransport's Encoding (shrinker name): a named payload encoding.
package cc;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
