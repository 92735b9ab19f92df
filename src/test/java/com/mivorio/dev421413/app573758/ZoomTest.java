/*
 * Robolectric tests of pinch, double-tap, drag, long-press and fling gestures on the photos in
 * Gallery81987's pager. They check the zoom limits, that panning is clamped to the photo's edges,
 * and when a drag turns the page instead. Events go through the pager as a finger's would, with 20
 * ms of clock between them so the gesture detectors see a timeline. openGallery waits for the
 * first photo's drawable before each test.
 */
package com.mivorio.dev421413.app573758;

import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static com.mivorio.dev421413.app573758.GalleriesTest.*;
import static com.mivorio.dev421413.app573758.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class ZoomTest {
    /**
     * Writes pointer index 1 into the action's index bits, so the event reads as a second finger
     * going down or up.
     */
    private static final int SECOND_POINTER_DOWN = ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT);
    private static final int SECOND_POINTER_UP = ACTION_POINTER_UP | (1 << ACTION_POINTER_INDEX_SHIFT);

    private Gallery81987 gallery;
    private PhotoPagerImageView photo;

    @Before
    public void openGallery() throws Exception {
        gallery = start(Gallery81987.class, new Intent());
        final View page = page(gallery, 0);
        photo = photo(page);
        idleUntil(() -> photo.getDrawable() != null);
    }

    /** Events reach the photo through the pager, as a finger's do. */
    private void send(int action, float... xy) {
        TestUtil.send(gallery.pager, action, xy);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void pinch(float fromSpan, float toSpan) {
        // 205 is the middle of the 411dp-wide screen, and 400 is well inside its height.
        float cx = 205, cy = 400;
        send(ACTION_DOWN, cx - fromSpan / 2, cy);
        send(SECOND_POINTER_DOWN, cx - fromSpan / 2, cy, cx + fromSpan / 2, cy);
        for (int step = 1; step <= 4; step++) {
            // Linear steps toward toSpan. For pinch(100, 200) the spans are 125, 150, 175 and 200,
            // so the last move ends exactly at toSpan.
            float span = fromSpan + (toSpan - fromSpan) * step / 4;
            send(ACTION_MOVE, cx - span / 2, cy, cx + span / 2, cy);
        }
        send(SECOND_POINTER_UP, cx - toSpan / 2, cy, cx + toSpan / 2, cy);
        send(ACTION_UP, cx - toSpan / 2, cy);
    }

    private void doubleTap(float x, float y) throws Exception {
        send(ACTION_DOWN, x, y);
        send(ACTION_UP, x, y);
        // The 60 ms gap keeps the second tap within the platform's double-tap timeout.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60));
        send(ACTION_DOWN, x, y);
        send(ACTION_UP, x, y);
    }

    private void drag(float fromX, float toX, float y) {
        send(ACTION_DOWN, fromX, y);
        for (int step = 1; step <= 5; step++) {
            // The moves split the distance into fifths. For 300 to 200 they land at 280, 260, 240,
            // 220 and 200.
            send(ACTION_MOVE, fromX + (toX - fromX) * step / 5, y);
        }
        // The finger rests before it lifts, so the drag ends without a fling.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        send(ACTION_MOVE, toX, y);
        send(ACTION_UP, toX, y);
    }

    /** Under Robolectric nothing draws, so the pager's scroll is moved on by hand until it ends. */
    private void settlePager() {
        // Moves the clock past the scroll's length, so computeScroll can carry the pager to where
        // the scroll ends.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        gallery.pager.computeScroll();
        gallery.pager.computeScroll();
    }

    @Test
    public void aPinchZoomsBetweenItsLimits() {
        pinch(100, 200);
        // The span doubles from 100 to 200, so the scale goes to 2. The page stays 0 because the
        // photo took the pinch.
        assertEquals(2f, photo.getScale(), 0.01f);
        assertTrue(photo.hasScaled);
        assertEquals(0, gallery.pager.getCurrentItem());
        pinch(300, 10);
        // 10/300 would shrink the photo far below 0.9, so the scale stops at that floor. The next
        // pinch, ×100, stops at getMaxZoom.
        assertEquals(0.9f, photo.getScale(), 0.001f);
        pinch(10, 1000);
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0.001f);
    }

    @Test
    public void aDoubleTapZoomsInAndASecondZoomsBack() throws Exception {
        doubleTap(205, 400);
        idleUntil(() -> Math.abs(photo.getScale() - 2f) < 0.01f);
        doubleTap(205, 400);
        idleUntil(() -> Math.abs(photo.getScale() - 1f) < 0.01f);
        // Back at scale 1, the photo is centred again.
        RectF rect = photo.getBitmapRect();
        // Left at 0 and equal gaps above and below mean the photo fills the width and is centred
        // vertically.
        assertEquals(0f, rect.left, 0.5f);
        assertEquals(photo.getHeight() - rect.bottom, rect.top, 0.5f);
    }

    @Test
    public void aDragPansAZoomedPhotoNeverPastItsEdges() throws Exception {
        doubleTap(205, 400);
        idleUntil(() -> Math.abs(photo.getScale() - 2f) < 0.01f);
        float left = photo.getBitmapRect().left;

        drag(300, 200, 400);
        // A 100 px drag to the left moves the zoomed bitmap left by the same 100 px.
        assertEquals(left - 100, photo.getBitmapRect().left, 1f);
        assertEquals(0, gallery.pager.getCurrentItem());

        drag(100, 400, 400);
        drag(100, 400, 400);
        // Two 300 px drags to the right exceed the room left to pan, so the left edge stops at 0.
        assertEquals(0f, photo.getBitmapRect().left, 0.001f);
        drag(400, 0, 400);
        drag(400, 0, 400);
        drag(400, 0, 400);
        // The right edge stops at the view's width, and the pager still stays on page 0.
        assertEquals(photo.getWidth(), photo.getBitmapRect().right, 0.001f);
        assertEquals(0, gallery.pager.getCurrentItem());
    }

    @Test
    public void aDragOnAFittedPhotoTurnsThePageAndTheNewPhotoHoldsItWhenZoomed() throws Exception {
        // On an unzoomed photo a long leftward drag goes to the pager, which turns to page 1.
        drag(380, 20, 400);
        settlePager();
        assertEquals(1, gallery.pager.getCurrentItem());

        photo = photo(page(gallery, 1));
        idleUntil(() -> photo.getDrawable() != null);
        doubleTap(205, 400);
        idleUntil(() -> Math.abs(photo.getScale() - 2f) < 0.01f);
        // Once zoomed, the new photo pans within its edges instead of letting the pager turn past
        // page 1.
        drag(380, 20, 400);
        settlePager();
        assertEquals(1, gallery.pager.getCurrentItem());
    }

    @Test
    public void aLongPressIsPassedOnAsALongClick() {
        final int[] longClicks = {0};
        // The listener returns true, so the long click counts as consumed.
        photo.setOnLongClickListener(v -> ++longClicks[0] > 0);
        send(ACTION_DOWN, 205, 400);
        // Holding for one second outlasts the long-press timeout.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        send(ACTION_UP, 205, 400);
        assertEquals(1, longClicks[0]);
        assertEquals(1f, photo.getScale(), 0.001f);
    }

    @Test
    public void aFlingWhoseDownWasNeverSeenIsIgnored() {
        for (float x = 300; x >= 200; x -= 50) {
            // The events go straight to the photo with no ACTION_DOWN: moves at 300 and 250, then
            // ACTION_UP at 200.
            TestUtil.send(photo, x > 200 ? ACTION_MOVE : ACTION_UP, x, 400);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(0f, photo.getBitmapRect().left, 0.001f);
    }

    @Test
    public void aFlingThrowsAZoomedPhotoAndBringsItBackInside() throws Exception {
        doubleTap(205, 400);
        idleUntil(() -> Math.abs(photo.getScale() - 2f) < 0.01f);
        // A velocity of -3000 throws the photo to the left. The wait ends only when its right edge
        // settles on the view's width.
        photo.flingBy(-3000, 0);
        idleUntil(() -> photo.getBitmapRect().right == photo.getWidth());
    }
}
