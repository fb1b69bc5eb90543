// Stand-in for the Braze (Appboy) SDK's main class; w, q, z, t, L and d are bodies of its posted
// tasks, which have nothing to do without a Braze backend; s points an API uri at a custom endpoint.
package com.appboy;

public class Appboy {
    public static void w(Appboy appboy) {
    }

    public static void q(Appboy appboy, String userId) {
    }

    public static void z(Appboy appboy, bo.app.u1_2 event) {
    }

    public static void t(Appboy appboy, android.content.Intent intent) {
    }

    public static void L(Appboy appboy, android.content.Context context) {
    }

    public static void d(Appboy appboy) {
    }

    /** The uri with its authority replaced by the custom endpoint. */
    public static android.net.Uri s(String endpoint, android.net.Uri uri) {
        return uri == null ? null : uri.buildUpon().encodedAuthority(endpoint).build();
    }
}
