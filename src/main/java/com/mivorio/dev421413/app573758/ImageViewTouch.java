/*
 * Adds touch handling to the matrix view. Every event goes to a two-finger scale detector feeding
 * ScaleListener and to a GestureDetector feeding TouchGestureListener. Both listeners are given
 * this view, so they can read its fields and call its zoom and scroll methods. hasScaled and
 * scaleState are reset at each first finger down, and currentScale is reset with each new bitmap.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A photo that the user zooms and pans: two fingers pinch (ScaleListener), a double tap zooms in or
 * back, a drag pans a zoomed photo and a fling throws it (TouchGestureListener).
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * Target scale of a double tap on a fitted photo, capped by the maximum zoom.
     */
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /** Set by a pinch, so the long press that may follow it is ignored. */
    boolean hasScaled;
    /** The scale that the last pinch or double tap asked for. */
    float currentScale = 1f;
    /** 1 once a pinch has changed the scale. */
    int scaleState;

    final TwoFingerGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ScaleCallback scaleListener = new ScaleListener(this);
        scaleDetector = new TwoFingerGestureDetector(context, new GestureListener() {
            @Override
            public boolean onGesture(TwoFingerGestureDetector gd) {
                // The factor is the ratio of the current to the previous finger distance, so spans
                // of 300 and 200 give 1.5 about the focus point.
                return scaleListener.onScale(gd.getCurrentSpan() / gd.getPreviousSpan(), gd.focusX, gd.focusY);
            }
        });
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this), null, true);
    }

    @Override
    void setRotatedBitmap(Bitmap bitmap, int rotation, boolean animate) {
        super.setRotatedBitmap(bitmap, rotation, animate);
        // A new bitmap starts fitted at scale 1, so the remembered scale is reset with it.
        currentScale = 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            hasScaled = false;
            scaleState = 0;
        }
        // While two fingers pinch, the pager must not take the gesture for a page turn.
        if (scaleDetector.onTouchEvent(event)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * A double tap zooms a fitted photo in, and brings a zoomed one back to scale 1.
     */
    float getDoubleTapScale(float scale, float maxZoom) {
        // With maxZoom 4, scale 1 gives 2 and scale 2.5 gives 1; with maxZoom 1.5, a fitted photo
        // goes to 1.5.
        return scale > 1f ? 1f : Math.min(maxZoom, DOUBLE_TAP_ZOOM);
    }

    /**
     * Zooms to the scale about (x, y) step by step over the duration.
     */
    void zoomToAnimated(float scale, float x, float y, int durationMs) {
        float startScale = getScale();
        // The step is a rate per millisecond: going from scale 1 to 2 over 300 ms gives 1/300.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale,
                (scale - startScale) / durationMs, x, y));
    }

    /**
     * Throws the photo by the given distance; it slows down over half a second and then comes back
     * inside the view.
     */
    void flingBy(float dx, float dy) {
        handler.post(new ScrollAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * Called after a long press has been passed on as a long click.
     */
    static void notifyLongPress() {
    }
}
