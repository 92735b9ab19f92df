/*
 * Animation listener that sets a weakly held view to GONE when the animation ends, unless the view
 * has already been collected.
 */
package com.mivorio.dev421413.app573758;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int targetVisibility;

    public VisibilityAnimationListener(View target) {
        viewRef = new WeakReference<View>(target);
        // Fixed to GONE; no constructor takes another visibility.
        targetVisibility = View.GONE;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View v = viewRef.get();
        // A collected view is skipped, so the listener never keeps the view alive.
        if (v != null) {
            v.setVisibility(targetVisibility);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
