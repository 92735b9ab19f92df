package com.mivorio.dev421413.app573758;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Applies a loaded thumbnail only if the view is still waiting for the same path.
 */
public final class ThumbnailLoadCallback implements BitmapLoadCallback {
    private final SoftReference<ImageView> imageViewRef;
    private final String expectedUrl;

    public ThumbnailLoadCallback(ImageView iv, String url) {

        // Store soft reference to image view to prevent leakage
        imageViewRef = new SoftReference<ImageView>(iv);

        // Store path so updated image can be ignored if needed
        this.expectedUrl = url;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bitmap) {
        // Use soft reference to avoid leak out
        ImageView imageView = imageViewRef.get();

        // Iff instance still in memory
        if (imageView != null) {

            // Only apply image while the view still expects this path
            Object tag = imageView.getTag();
            // A null tag means the view already has its image or is no longer waiting, so the
            // bitmap is dropped.
            if (tag != null && tag instanceof String) {
                String oldUrl = (String) tag;

                // If URL still is as expected
                if (oldUrl == null ? true : oldUrl.equalsIgnoreCase(expectedUrl)) {
                    imageView.setImageDrawable(bitmap);
                    imageView.setTag(null);
                }
            }
        }
    }
}
