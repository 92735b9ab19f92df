/*
 * Gallery 81983's screen: plugs PhotoPagerAdapter and WallpaperSetReceiver into
 * PhotoGalleryActivity and keeps the panel and wallpaper flags handed to it.
 */
package com.mivorio.dev421413.app573758;

import android.content.BroadcastReceiver;
import android.support.v4.view.PagerAdapter;
import android.widget.ImageView;

/**
 * Pages through the photos of gallery 81983.
 */
public final class Gallery81983 extends PhotoGalleryActivity {
    /**
     * Starts true and then follows setPanelVisible.
     */
    boolean visible = true;
    /**
     * MATRIX makes an ImageView draw through its image matrix; nothing in this class changes the
     * value.
     */
    ImageView.ScaleType viewerOptions = ImageView.ScaleType.MATRIX;
    /**
     * Mirrors the last value passed to setWallpaperPending.
     */
    boolean wallpaperRequested;

    @Override
    PagerAdapter createPagerAdapter() {
        return new PhotoPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new WallpaperSetReceiver(this);
    }

    @Override
    void setPanelVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    void setWallpaperPending(boolean pending) {
        wallpaperRequested = pending;
    }
}
