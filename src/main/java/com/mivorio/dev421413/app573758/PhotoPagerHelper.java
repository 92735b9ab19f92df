/*
 * Holds the image view currently bound to a PhotoViewPager through a weak reference and tells the
 * pager to mark it active or inactive. The activate and deactivate calls do nothing if the view
 * has been collected or the pager is null.
 */
package com.mivorio.dev421413.app573758;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerHelper {

    PhotoViewPager pager;
    private WeakReference<ImageView> imageViewRef;

    public PhotoPagerHelper(PhotoViewPager pager) {
        this.pager = pager;
        // Starts with a reference to null, so imageViewRef is set from construction on.
        setImageView(null);
    }

    private ImageView currentImage() {
        return imageViewRef != null
                ? imageViewRef.get()
                : null;
    }

    public void activate() {
        ImageView imageView = currentImage();
        if(imageView != null) {
            if(pager != null) {
                pager.setImageViewActive(imageView, true);
            }
        }
    }

    /**
     * Replaces the reference; a null argument leaves activate and deactivate as no-ops.
     */
    public void setImageView(ImageView imageView) {
        this.imageViewRef = new WeakReference<ImageView>(imageView);
    }

    public void deactivate() {
        ImageView imageView = currentImage();
        if(imageView != null) {
            if(pager != null) {
                pager.setImageViewActive(imageView, false);
            }
        }
    }

}
