/*
 * Bitmap-load callback that puts a loaded bitmap into a PhotoPagerImageView only if the view still
 * waits for the same URL. The view is held softly, so a collected view just drops the result.
 */
package com.mivorio.dev421413.app573758;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoBitmapCallback implements BitmapLoadCallback {

    private final SoftReference<PhotoPagerImageView> imageRef;
    /**
     * The URL the request was made for, compared against the view's tag when loading finishes.
     */
    private final String expectedTag;

    public PhotoBitmapCallback(PhotoPagerImageView imageView, String url) {
        imageRef = new SoftReference<PhotoPagerImageView>(imageView);
        expectedTag = url;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable drawable) {

        PhotoPagerImageView imageView = imageRef.get();
        if(imageView != null) {

            Object tag = imageView.getTag();
            // A view whose tag is not a String, such as one already filled, is left alone.
            if(tag != null && tag instanceof String) {
                String expected = expectedTag;
                String actual = (String) tag;
                // The comparison ignores case, so a tag differing only in letter case still
                // matches.
                if(actual == null || actual.equalsIgnoreCase(expected)) {

                    imageView.setImageBitmapReset(drawable.getBitmap());
                    // Clearing the tag marks the view as filled, so a later callback for the same
                    // URL no longer matches.
                    imageView.setTag(null);
                }
            }
        }

    }

}
