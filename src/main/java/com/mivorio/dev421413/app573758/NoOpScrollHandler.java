/*
 * An AnimatedBanner subclass that does nothing: it has no layout id, never binds or shows, and
 * never reports it can show.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpScrollHandler extends AnimatedBanner {
    
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean onBind(Activity context, View banner) {
        return false;
    }

    @Override
    public final boolean show(Activity owner, ViewGroup parent, ScrollDirection scrollDirection) {
        // Returning false reports nothing was shown, whatever owner, parent or direction is
        // passed.
        return false;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }
}
