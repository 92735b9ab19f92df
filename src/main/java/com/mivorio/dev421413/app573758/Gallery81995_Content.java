/*
 * Viewer for gallery 81995 that gives PhotoGalleryActivity a ContentPagerAdapter, whose pages read
 * overlayVisible and viewerMode when they are created.
 */
package com.mivorio.dev421413.app573758;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.widget.ImageView;

/**
 * Pages through the photos of gallery 81995, from the one whose thumbnail was tapped
 * ("index_position").
 */
public final class Gallery81995_Content extends PhotoGalleryActivity {
    boolean overlayVisible = true;
    ImageView.ScaleType viewerMode = ImageView.ScaleType.MATRIX;
    boolean wallpaperPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first start; after recreation the pager keeps the page restored from its saved
        // state.
        if (savedInstanceState == null) {
            // A missing extra means page 0; false jumps to the page without the scroll animation.
            pager.setCurrentItem(getIntent().getIntExtra("index_position", 0), false);
        }
    }

    @Override
    PagerAdapter createPagerAdapter() {
        return new ContentPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new ContentWallpaperReceiver(this);
    }

    @Override
    void setPanelVisible(boolean visible) {
        overlayVisible = visible;
    }

    @Override
    void setWallpaperPending(boolean pending) {
        wallpaperPending = pending;
    }
}
