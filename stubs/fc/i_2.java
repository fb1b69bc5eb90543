// Stand-in for datatransport's TransportContext (shrinker name): the backend events go to.
package fc;

public final class i_2 {
    public final String backendName;

    public i_2(String backendName) {
        this.backendName = backendName;
    }
}
