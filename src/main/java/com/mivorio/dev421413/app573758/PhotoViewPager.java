/*
 * Keeps the image view of the page in view, which the pages set and clear themselves, and checks
 * its zoom on every intercepted touch.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The pager of a gallery's photos. While the photo in view is zoomed in, a drag pans the photo
 * instead of turning the page.
 */
public final class PhotoViewPager extends ViewPager {
    private ImageView activeImage;

    public PhotoViewPager(Context context) {
        super(context);
    }

    /**
     * Marks the image view as the one in view, or clears it when it leaves.
     */
    void setImageViewActive(ImageView imageView, boolean active) {
        if (active) {
            activeImage = imageView;
        } else if (activeImage == imageView) {
            activeImage = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the events with the child. A null or non-ImageViewTouchBase view,
        // or a scale of exactly 1, falls through to paging.
        if (activeImage instanceof ImageViewTouchBase && ((ImageViewTouchBase) activeImage).getScale() > 1f) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
