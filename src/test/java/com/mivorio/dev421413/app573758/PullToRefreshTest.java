/*
 * Robolectric tests of PullToRefreshListView, placed alone in a plain Activity over a three-item
 * list. A long pull starts exactly one refresh and keeps the header shown, while a short pull
 * springs back, and an empty adapter shows the empty view instead of the list. pull drags a finger
 * down from y 20 in ten equal moves. settle runs the header's scroll animation, which is timed by
 * the real clock and not by Robolectric's. JUnit makes a new instance for each test, so the
 * refreshes counter starts at zero every time.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.mivorio.dev421413.app573758.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private Activity activity;
    private PullToRefreshListView control;
    private int refreshes;

    @Before
    public void showControl() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        control = new PullToRefreshListView(activity, null);
        control.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, new String[] {"one", "two", "three"}));
        control.setOnRefreshListener(() -> refreshes++);
        activity.setContentView(control);
        // Idling after setContentView lays the control out, so the header has a height before a
        // test reads it.
        shadowOf(getMainLooper()).idle();
    }

    private void pull(float distance) {
        send(control, MotionEvent.ACTION_DOWN, 50, 20);
        for (int step = 1; step <= 10; step++) {
            // Each move adds a tenth of the distance: for a distance of 100 the finger goes to y
            // 30, 40, and so on up to 120.
            send(control, MotionEvent.ACTION_MOVE, 50, 20 + distance * step / 10);
        }
        send(control, MotionEvent.ACTION_UP, 50, 20 + distance);
    }

    /** HeaderScrollRunnable runs on real time, a frame each 16 ms. */
    private void settle() throws Exception {
        for (int frame = 0; frame < 30; frame++) {
            // Both clocks must move: the sleep lets real time pass for the runnable's timing, and
            // idleFor runs the frames it posted. 30 frames come to about 480 ms.
            Thread.sleep(16);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private String label() {
        return ((TextView) control.header.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    @Test
    public void aPullPastTheHeaderRefreshesOnceAndTheHeaderLeavesWhenDone() throws Exception {
        int header = control.header.getHeight();
        assertTrue(header > 0);
        assertEquals(0, control.getScrollY());

        // A pull of twice the header height plus 40 is expected to refresh, while the next test
        // shows that one of exactly the header height does not.
        pull(header * 2 + 40);
        assertEquals(1, refreshes);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label());
        assertEquals(View.VISIBLE, control.header.findViewById(R.id.pull_to_refresh_progress).getVisibility());
        settle();
        // A negative scroll of one header height leaves exactly the header in view while the
        // refresh runs.
        assertEquals(-header, control.getScrollY());

        // No second refresh while one runs.
        pull(header * 2 + 40);
        assertEquals(1, refreshes);

        control.onRefreshComplete();
        settle();
        assertEquals(0, control.getScrollY());
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label());
    }

    @Test
    public void aShortPullScrollsBackWithoutRefreshing() throws Exception {
        pull(control.header.getHeight());
        assertEquals(0, refreshes);
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label());
        settle();
        assertEquals(0, control.getScrollY());
    }

    @Test
    public void theEmptyViewStandsInForAnEmptyList() {
        control.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1));
        TextView empty = new TextView(activity);
        control.getRefreshableView().setEmptyView(empty);
        shadowOf(getMainLooper()).idle();
        // The empty view is expected to be added to the control itself, not to the list, and the
        // list is hidden while the empty view shows.
        assertSame(control, empty.getParent());
        assertSame(empty, control.getRefreshableView().getEmptyView());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, control.getRefreshableView().getVisibility());
    }
}
