/*
 * Gallery 81991's screen: plugs Gallery81991PagerAdapter and Gallery81991WallpaperReceiver into
 * PhotoGalleryActivity and keeps the panel and wallpaper flags handed to it.
 */
package com.mivorio.dev421413.app573758;

import android.content.BroadcastReceiver;
import android.support.v4.view.PagerAdapter;
import android.widget.ImageView;

/**
 * Pages through the photos of gallery 81991.
 */
public final class Gallery81991 extends PhotoGalleryActivity {
    /**
     * Starts true and then follows setPanelVisible.
     */
    boolean visible = true;
    /**
     * MATRIX makes an ImageView draw through its image matrix; nothing in this class changes the
     * value.
     */
    ImageView.ScaleType displayMode = ImageView.ScaleType.MATRIX;
    /**
     * Mirrors the last value passed to setWallpaperPending.
     */
    boolean wallpaperPending;

    @Override
    PagerAdapter createPagerAdapter() {
        return new Gallery81991PagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery81991WallpaperReceiver(this);
    }

    @Override
    void setPanelVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    void setWallpaperPending(boolean pending) {
        wallpaperPending = pending;
    }
}
