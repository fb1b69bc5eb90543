// Stand-in for Firebase's Deferred (shrinker name); a_2 is its DeferredHandler, told of the provider.
package nh;

public interface a {
    interface a_2 {
        void c(b_2 provider);
    }
}
