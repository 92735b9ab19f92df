/*
 * Finds the launcher activity by querying MAIN with LAUNCHER in the app's own package and starts
 * the first match with that intent. It then prints the screen title and each row's title and
 * subtitle, and checks that every adapter row was laid out.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app as Android starts a launcher, under Robolectric, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest declares no launcher activity in this package, which fails
        // the test.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The class is loaded by its resolved name, so whichever activity the manifest marks as
        // launcher is the one started.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println("== " + screen.getTitle());
        ListView rows = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.dashboard_title)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.dashboard_subtitle)).getText());
        }
        // The counts are equal only while the screen is tall enough to lay out every row, which
        // the 1000 dp qualifier gives.
        assertEquals(rows.getAdapter().getCount(), rows.getChildCount());
    }
}
