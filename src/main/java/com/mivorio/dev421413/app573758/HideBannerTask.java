/*
 * Holds a banner view and an animation and, when run, starts that animation on the view. Posting
 * the task delays the start, and both values are fixed at construction.
 */
package com.mivorio.dev421413.app573758;

import android.view.View;
import android.view.animation.Animation;

/**
 * Posted by AnimatedBanner.show: starts the animation that slides the banner away.
 */
final class HideBannerTask implements Runnable {
    final View banner;
    final Animation animation;

    HideBannerTask(View banner, Animation animation) {
        this.banner = banner;
        this.animation = animation;
    }

    @Override
    public void run() {
        banner.startAnimation(animation);
    }
}
