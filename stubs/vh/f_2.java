// Stand-in for Firebase's LibraryVersionComponent (shrinker name); a is its VersionExtractor.
package vh;

public final class f_2 {
    public interface a {
        String d(Object context);
    }
}
