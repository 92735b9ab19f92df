/*
 * Turns GestureDetector callbacks into actions on its ImageViewTouch. A double tap animates a
 * zoom, one-finger flings and scrolls move a zoomed image, and a single tap and a long press
 * become the view's click and long click. It reads view.scaleDetector and view.hasScaled so that
 * gestures overlapping a pinch are dropped, and it writes view.currentScale before animating.
 */
package com.mivorio.dev421413.app573758;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Routes taps, flings, scrolls and long presses to the image view; pinches are left to the scale
 * detector.
 */
final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

	// ImageViewTouch instance
	final ImageViewTouch view;

	// class constructor
	TouchGestureListener(ImageViewTouch v) {
		// save long term reference to image view
		view = v;
	}

	// handle double tap
	@Override
	public final boolean onDoubleTap(MotionEvent e) {

		// Retrieve image scale
		float scale = view.getScale();

		// Calculate target zoom
		float maxZoom = view.getMaxZoom();
		// Clamped to between 0.9 and max zoom, the same range ScaleListener enforces.
		float tapScale = view.getDoubleTapScale(scale, maxZoom);

		// Normalize zoom
		float targetZoom = Math.min(view.getMaxZoom(), Math.max(tapScale, 0.9f));

		// Store target scale
        view.currentScale = targetZoom;

		// Zoom in & move center using event position as hint
		view.zoomToAnimated(view.currentScale, e.getX(), e.getY(), 200);

		// Update display & exit
		view.invalidate();
		// SimpleOnGestureListener returns false here, so the double tap is reported as not
		// consumed even though the zoom has started.
		return super.onDoubleTap(e);
	}

	/**
	 * Multi-finger gestures belong to the scale detector, so a fling or scroll is ignored during a
	 * pinch, with more than one finger, or when the detector never saw its down event (e1 null).
	 * Either event can be null, so that check comes before the pointer counts are read.
	 */
	private boolean isOneFingerGesture(MotionEvent e1, MotionEvent e2) {
		if (e1 == null || e2 == null)
			return false;
		if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
			return false;
		return !view.scaleDetector.isInProgress();
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (!isOneFingerGesture(e1, e2))
			return false;

		// Only a third of the velocity is passed on; 3000 px/s flings as 1000.
		view.flingBy(velocityX / 3.0F, velocityY / 3.0F);
		view.invalidate();

		// The default returns false, so the fling is reported as not consumed even though the
		// image was flung.
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	// dispatch to containing view upon long click
	@Override
	public final void onLongPress(MotionEvent e) {

		super.onLongPress(e);
		// A long press that follows a pinch does not count as a long click.
		if (!view.hasScaled) {

			// Handle long click
			view.performLongClick();

			ImageViewTouch.notifyLongPress();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// GestureDetector gives the previous position minus the current one, so the negated
		// distances passed to scrollBy move the image with the finger.
		if (!isOneFingerGesture(e1, e2))
			return false;

		// if scaled perform scroll
		if (view.getScale() != 1.0F) {
			// Only a zoomed image pans; at scale 1 the scroll is returned unconsumed.
			view.scrollBy(-distanceX, -distanceY);
			view.invalidate();
			// Returns the default's false even after panning.
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		// Only a scale of exactly 1 stops here. A scale below 1, such as 0.9 after a double tap,
		// still pans, because the test is an inequality.
		return false;
	}

	// handle single tap
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {

		// dispatch to parent using image view as generator
		return view.performClick() ? true : super.onSingleTapConfirmed( e);
	}
}
