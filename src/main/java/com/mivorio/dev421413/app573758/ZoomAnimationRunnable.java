/*
 * Zooms the view about a fixed focal point, reposting itself on the view's handler until the given
 * duration has passed.
 */
package com.mivorio.dev421413.app573758;

final class ZoomAnimationRunnable implements Runnable {

	final long startTime;
    final float duration;

    final float startScale;
    final float scaleDelta;

	final float focalX;
	final float focalY;

	final ImageViewTouchBase base;

	ZoomAnimationRunnable(ImageViewTouchBase imageViewTouchBase, float duration, long startTime, float startScale, float scaleDelta, float focalX, float focalY) {
		base = imageViewTouchBase;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.focalX = focalX;
        this.focalY = focalY;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
        // Clamping means the last run lands exactly on startScale plus scaleDelta times duration
        // and stops reposting.
        float currentMs = Math.min(duration, now - startTime);

        // scaleDelta is per millisecond, so a start of 1.0 and a delta of 0.002 give 1.5 after 250
        // ms.
        float newScale = this.startScale + (this.scaleDelta * currentMs);

		base.zoomTo(newScale, focalX, focalY);

        if(currentMs < duration)
			base.handler.post(this);
	}
}
