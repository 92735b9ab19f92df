/*
 * Tracks an open flag apart from visibility. setOpen changes both at once. slideIn makes the panel
 * visible and slides it up from one panel-height below. slideOut clears the flag at once, while
 * the view stays visible until HidePanelAnimationListener acts at the end of the animation. The
 * flag is saved with the instance state, and a restored panel is set to it without animation.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The panel over a photo that holds its title and caption. Hiding slides it down out of view.
 */
public final class SlidingPanel extends LinearLayout {
    private static final long SLIDE_MS = 300;

    /**
     * Starts open, to match the view's default visible state.
     */
    private boolean open = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean isOpen() {
        return open;
    }

    /**
     * Shows or hides the panel at once.
     */
    void setOpen(boolean open) {
        this.open = open;
        setVisibility(open ? VISIBLE : GONE);
    }

    void slideIn() {
        setOpen(true);
        // Goes from 1 to 0 of its own height: it starts one panel-height below and slides into
        // place.
        startAnimation(slide(1f, 0f));
    }

    /**
     * HidePanelAnimationListener makes the panel GONE when the slide ends.
     */
    void slideOut() {
        // Set before the slide so that isOpen() is false at once; PhotoViewerFragment passes that
        // value to showPanels.
        open = false;
        Animation slide = slide(0f, 1f);
        slide.setAnimationListener(new HidePanelAnimationListener(this));
        startAnimation(slide);
    }

    private static Animation slide(float fromY, float toY) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        slide.setDuration(SLIDE_MS);
        return slide;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Android calls this only for a panel with an id; setOpen sets the visibility along with
        // the flag.
        setOpen(saved.open);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read in the order writeToParcel wrote: the super state first, then the int.
            open = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}
