/*
 * Animates a PullToRefreshBase header's scroll from fromY to toY over about 190 ms by reposting
 * itself on a Handler every 16 ms. Each run reads elapsed time, eases it with an
 * accelerate-decelerate curve and passes the new offset to owner.setHeaderScroll. It stops
 * reposting when the offset reaches toY or after stop() is called.
 */
package com.mivorio.dev421413.app573758;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {
    private final Interpolator interpolator;
    private final int toY;
    private final int fromY;
    private final Handler handler;

    private boolean running;
    /**
     * -1 marks "not started"; the first run only records the clock and moves nothing.
     */
    private long startTime = -1;
    /**
     * Starts at -1, so the first run reposts even when toY equals fromY.
     */
    private int currentY = -1;

    final  PullToRefreshBase owner;

    public HeaderScrollRunnable(PullToRefreshBase v, Handler handler, int fromY, int toY) {
        this.owner = v;
        this.running = true;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Clearing running stops a run already in progress from reposting, and removeCallbacks drops
     * any run still queued.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Initialize the animation
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            long duration = 190L;
            // Progress in thousandths of the duration: 95 ms elapsed gives 1000*95/190 = 500, then
            // clamped to 0..1000.
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
            // Example: fromY 100, toY 0, progress 0.5 eases to 0.5, so delta 50 and newY 50.
            float delta = interpolator.getInterpolation(normalizedTime / 1000f) * (fromY - toY);
            int newY = fromY - Math.round(delta);
            currentY = newY;
            owner.setHeaderScroll(newY);
        }

        // If we're not at the target Y, keep going...
        if (running && (toY != currentY)) {
            handler.postDelayed(this, 16);
        }
    }

}
