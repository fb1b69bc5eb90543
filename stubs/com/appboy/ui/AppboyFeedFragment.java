// Stand-in for the Braze (Appboy) SDK's news feed fragment; j(fragment) is the body of one of its
// posted tasks, which has nothing to do without a Braze backend.
package com.appboy.ui;

public class AppboyFeedFragment {
    public static void j(AppboyFeedFragment fragment) {
    }
}
