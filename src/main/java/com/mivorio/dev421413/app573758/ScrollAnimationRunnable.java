/*
 * Pans the view over 500 ms, reposting itself on the view's handler until the time is up. Each run
 * eases the elapsed time toward the targets and pans only by the change since the last run. After
 * the final frame it scrolls by the center rect's offsets if they are not zero.
 */
package com.mivorio.dev421413.app573758;

import android.graphics.RectF;

final class ScrollAnimationRunnable implements Runnable {

	final long startTime;
	final float duration;

	final float targetX;
	final float targetY;

	/**
	 * Eased offset already applied. Starting at zero makes the first pan equal the first eased
	 * value.
	 */
	float lastX;
	float lastY;

	final ImageViewTouchBase base;

	ScrollAnimationRunnable(ImageViewTouchBase imageViewTouchBase, long startTime, float targetX, float targetY) {
		base = imageViewTouchBase;
		duration = 500.0F;
		this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
		lastX = 0;
		lastY = 0;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		// Clamping means a late last frame still lands on the end value and stops reposting.
		float currentMs = Math.min(duration, now - startTime);
		float newX = Easing.easeOutCubic(currentMs, targetX, duration);
		float newY = Easing.easeOutCubic(currentMs, targetY, duration);

		// For example, eased values of 40 then 55 pan by 15.
		base.panBy(newX - lastX, newY - lastY);

		lastX = newX;
		lastY = newY;

		if (currentMs < duration) {
			base.handler.post(this);
		}
		else
		{
            // Re-center the image once the animation has finished
            RectF centerRect = base.getCenter();
            if(centerRect.left != 0 || centerRect.top != 0)
                base.scrollBy(centerRect.left, centerRect.top);
		}
	}
}
