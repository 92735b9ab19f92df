/*
 * An ImageViewTouch for a gallery page whose one addition shows a new bitmap through
 * setRotatedBitmap with rotation 0.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The photo of a gallery page.
 */
public final class PhotoPagerImageView extends ImageViewTouch {

    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap fitted to the view at scale 1, fading it in.
     */
    public void setImageBitmapReset(Bitmap bitmap) {
        setRotatedBitmap(bitmap, 0, true);
    }
}
