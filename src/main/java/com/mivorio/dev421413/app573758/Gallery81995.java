/*
 * Builds a three-column GridView filled by ThumbnailAdapter, with each cell a third of the screen
 * wide. Taps go to GalleryItemClickListener. A long press builds the photo's asset path and calls
 * the inherited setWallpaper, whose pending state is kept in wallpaperPending.
 */
package com.mivorio.dev421413.app573758;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The thumbnails of gallery 81995 in a grid. A tap opens the photo in Gallery81995_Content; a long
 * press sets it as the wallpaper.
 */
public final class Gallery81995 extends GalleryActivity {
    private static final int COLUMNS = 3;

    /** The side of a cell, in pixels: a third of the screen's width. */
    int thumbnailSize;
    boolean wallpaperPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen 1080 pixels wide gives cells of 360; the integer division drops any remainder.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ThumbnailAdapter(this, this));
        grid.setOnItemClickListener(new GalleryItemClickListener(this));
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                String[] photos = getResources().getStringArray(R.array.Gallery81995_photo_files);
                // Uses the same folder prefix as ContentPagerAdapter, so both screens name the
                // same asset for a position.
                setWallpaper("Gallery81995/gallery_573758_421413_81995/" + photos[position]);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        setContentView(grid);
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new WallpaperReceiver(this);
    }

    @Override
    void setWallpaperPending(boolean pending) {
        wallpaperPending = pending;
    }
}
