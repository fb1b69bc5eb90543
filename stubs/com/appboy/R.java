// Stand-in for the Braze (Appboy) SDK's resource ids, which a merged build shares with the app's R.
package com.appboy;

public final class R {
    public static final class id {
        public static final int title = com.app.tgtg.R.id.title;
    }
}
