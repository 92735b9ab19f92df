/*
 * AnimatedBanner subclass that refuses every step: canShow, show and onBind return false, and the
 * layout id is 0.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** A banner that will never be shown */
public final class NeverShowBanner extends AnimatedBanner {

    @Override
    protected boolean canShow() {
        return false;
    }

    @Override
    public boolean show(Activity activity, ViewGroup view, ScrollDirection scrollDirection) {
        // Returns false without using the activity, view group or direction.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean onBind(Activity activity, View view) {
        return false;
    }

}
