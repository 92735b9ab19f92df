/*
 * Helpers shared by the app's Robolectric tests. idleUntil and runFrames step the paused main
 * looper. start builds an activity and sets it up. touch builds single or two-pointer
 * MotionEvents, and send delivers one to a view and then recycles it.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: waiting for the app's own threads, screens, touches. */
final class TestUtil {

    /** Idles the main looper until the condition holds, giving the app's threads real time to work. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // There are up to 500 rounds with a 10 ms sleep each, about five seconds of real time for
        // the app's threads. If the condition still fails after that, the last check fails the
        // test with "timed out".
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Runs the main looper's tasks one by one while the clock moves a frame each, for animations that repost themselves. */
    static void runFrames(int frames) {
        for (int i = 0; i < frames; i++) {
            // idleFor moves the paused clock 16 ms and runs only what falls due, so a task that
            // reposts itself for the next frame runs once per step.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A touch with one pointer, or two when x2 and y2 are given. */
    static MotionEvent touch(int action, float... xy) {
        // Coordinates come in x, y pairs: four values make two pointers with ids 0 and 1, and an
        // odd last value is ignored.
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. Meta state, buttons, edge flags, source and flags
        // are 0, and precision is 1.
        return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    static void send(View view, int action, float... xy) {
        MotionEvent event = touch(action, xy);
        view.dispatchTouchEvent(event);
        // The event is recycled straight after dispatch, so a view under test must not keep it.
        event.recycle();
    }
}
