// Stand-in for the Braze (Appboy) SDK's main class; w(appboy) is the body of one of its posted
// tasks, which has nothing to do without a Braze backend.
package com.appboy;

public class Appboy {
    public static void w(Appboy appboy) {
    }
}
