// Stand-in for Firebase Remote Config's ConfigFetchHandler (shrinker name); a_2 is its FetchResponse.
package com.google.firebase.remoteconfig.internal;

public class a {
    public static class a_2 {
    }
}
