/*
 * Robolectric tests of the Dashboard list at a 411 by 1000 dp screen. Each row's title and
 * subtitle must match the resource arrays, and each thumbnail arrives from a background loader. A
 * tap starts that row's gallery. The helpers rows and thumbnail reach straight into the content
 * frame, so they assume the list is its first child. Tests that check images wait with idleUntil
 * because the loader runs on its own thread. loaderThreads finds that thread by scanning live
 * stacks, so the last test can check that destroying the activity ends it.
 */
package com.mivorio.dev421413.app573758;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.mivorio.dev421413.app573758.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class DashboardTest {

    /**
     * The ListView is expected to be the single child of the content frame; another layout makes
     * this cast fail.
     */
    static ListView rows(Dashboard dashboard) {
        return (ListView) ((ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0);
    }

    static ImageView thumbnail(View row) {
        return (ImageView) row.findViewById(R.id.dashboard_thumbnail);
    }

    @Test
    public void listsEveryGalleryWithItsThumbnailAndOpensTheOneTapped() throws Exception {
        Dashboard dashboard = start(Dashboard.class, null);
        final ListView rows = rows(dashboard);
        String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
        String[] subtitles = dashboard.getResources().getStringArray(R.array.activity_000_subtitles);
        // All ten rows must be laid out at once, which the tall 1000 dp qualifier gives room for.
        // The loop then checks each row against the same index of both arrays.
        assertEquals(10, rows.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
            assertEquals(subtitles[i], ((TextView) row.findViewById(R.id.dashboard_subtitle)).getText().toString());
        }
        // The loader thread delivers each row's own thumbnail, then clears the position tag.
        idleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (thumbnail(rows.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // The last row is checked once all rows have drawables: a null tag shows its pending
        // position was cleared, and 64 is the width the test expects every thumbnail to have.
        assertNull(thumbnail(rows.getChildAt(9)).getTag());
        assertEquals(64, thumbnail(rows.getChildAt(9)).getDrawable().getIntrinsicWidth());

        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the second tap.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(Gallery81983.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        rows.performItemClick(rows.getChildAt(9), 9, 9);
        assertEquals(Gallery81995.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoadedRowIsBoundFromTheCacheAtOnce() throws Exception {
        Dashboard dashboard = start(Dashboard.class, null);
        final ListView rows = rows(dashboard);
        idleUntil(() -> thumbnail(rows.getChildAt(3)).getDrawable() != null);

        // A fresh row is asked for with no view to recycle; because position 3 already loaded, its
        // drawable must be present without any idling, and no position tag is left.
        View again = rows.getAdapter().getView(3, null, rows);
        assertNotNull(thumbnail(again).getDrawable());
        assertNull(thumbnail(again).getTag());
    }

    @Test
    public void aLateImageForARecycledRowIsDropped() throws Exception {
        ImageView view = new ImageView(Robolectric.buildActivity(Dashboard.class).get());
        // Tag 5 says the view now shows position 5, so a target made for position 4 is stale and
        // must leave the view empty. The target for 5 applies the image and clears the tag.
        view.setTag(Integer.valueOf(5));
        new ThumbnailTarget(view, 4).apply(new android.graphics.drawable.ColorDrawable());
        assertNull(view.getDrawable());
        new ThumbnailTarget(view, 5).apply(new android.graphics.drawable.ColorDrawable());
        assertNotNull(view.getDrawable());
        assertNull(view.getTag());
    }

    static Set<Thread> loaderThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // A class-name prefix also matches nested classes of ThumbnailLoader, and the set
                // keeps each thread once however many of its frames match.
                if (frame.getClassName().startsWith(ThumbnailLoader.class.getName())) {
                    threads.add(thread.getKey());
                }
            }
        }
        return threads;
    }

    @Test
    public void closingTheScreenStopsTheLoaderThread() throws Exception {
        // Threads left running by earlier tests are taken out first, so the difference holds only
        // the loader this activity started.
        Set<Thread> before = loaderThreads();
        ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class).setup();
        final ListView rows = rows(controller.get());
        idleUntil(() -> thumbnail(rows.getChildAt(0)).getDrawable() != null);
        Set<Thread> started = loaderThreads();
        started.removeAll(before);
        assertEquals(1, started.size());

        controller.pause().stop().destroy();
        Thread loader = started.iterator().next();
        // join gives the thread up to five seconds to end after destroy before isAlive is checked.
        loader.join(5000);
        assertFalse(loader.isAlive());
    }
}
