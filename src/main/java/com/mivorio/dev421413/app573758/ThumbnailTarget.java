/*
 * Ties a row's ImageView, held weakly, to the position it was asked for, so ThumbnailLoader can
 * deliver an image later without keeping the view alive. The view's tag must hold that position as
 * an Integer for the image to be shown.
 */
package com.mivorio.dev421413.app573758;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * The row thumbnail that a loaded image is meant for.
 */
final class ThumbnailTarget {
    private final WeakReference<ImageView> imageViewRef;
    private final int position;

    ThumbnailTarget(ImageView imageView, int position) {
        imageViewRef = new WeakReference<ImageView>(imageView);
        this.position = position;
    }

    /**
     * Runs on the main thread. The image is shown only while the view's tag still holds this
     * position, so a recycled row never shows another row's image; the tag is then cleared.
     */
    void apply(Drawable image) {
        ImageView imageView = imageViewRef.get();
        // Integer.equals matches only an Integer of the same value, so a tag of another type, or
        // null after a clear, leaves the view unchanged.
        if (imageView != null && Integer.valueOf(position).equals(imageView.getTag())) {
            imageView.setImageDrawable(image);
            imageView.setTag(null);
        }
    }
}
