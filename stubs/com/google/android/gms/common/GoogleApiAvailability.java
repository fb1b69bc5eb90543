// Stand-in for Google Play services' availability helper: no Play services run here, so there is
// no notification to show; the error strings are the status names.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Play services are missing here: 1 is SERVICE_MISSING (0 would be SUCCESS). */
    public int isGooglePlayServicesAvailable(Context context) {
        return 1;
    }

    public void showErrorNotification(Context context, int errorCode) {
    }

    public String getErrorString(int errorCode) {
        return errorCode == 1 ? "SERVICE_MISSING" : "UNKNOWN_ERROR_CODE(" + errorCode + ")";
    }
}
