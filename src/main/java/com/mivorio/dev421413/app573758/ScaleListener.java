/*
 * Applies each pinch step to an ImageViewTouch: it multiplies the current scale by the ratio,
 * clamps it, zooms about the gesture point, records the scale and redraws.
 */
package com.mivorio.dev421413.app573758;

final class ScaleListener implements ScaleCallback {

	// Base object instance
	final ImageViewTouch touch;

	// Constructor
	ScaleListener(ImageViewTouch base) {
		touch = base;
	}

	@Override
	public final boolean onScale(float ratio, float x, float y) {
		touch.hasScaled = true;
		float newScale = touch.currentScale * ratio;
		// With max zoom 3, 1.0 × 0.8 = 0.8 is raised to 0.9, and 2.5 × 1.5 = 3.75 is cut to 3.
		newScale = Math.min(touch.getMaxZoom(), Math.max(newScale, 0.9f));
		touch.zoomTo(newScale, x, y);

		// store final scale value
		touch.currentScale = Math.min(touch.getMaxZoom(), Math.max(newScale, 0.9f));
        touch.scaleState = 1;
		touch.invalidate();
		return true;
	}
}
