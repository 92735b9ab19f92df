/*
 * Forwards each screen change to the starting activity's own startActivity, keeping every
 * screen-to-screen launch in one method.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.content.Intent;

/**
 * The one place the app's screens start each other from.
 */
public final class ActivityLauncher {
    public static void startActivity(Activity from, Intent intent) {
        from.startActivity(intent);
    }
}
