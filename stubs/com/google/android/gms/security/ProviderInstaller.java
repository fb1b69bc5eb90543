// Stand-in for Google Play services' security provider installer: the JVM's own TLS provider is
// the current one here, so installing leaves it as it is and counts the call.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class ProviderInstaller {
    public static int installCount;

    public static void installIfNeeded(Context context) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        installCount++;
    }
}
