/*
 * Base of the gallery screens: each subclass supplies a broadcast receiver and a pending-wallpaper
 * setter, and this class ties them to the lifecycle. onCreate sets the up button through
 * HomeAsUpResolver and registers the receiver for ACTION_WALLPAPER_CHANGED; onDestroy unregisters
 * it. setWallpaper decodes the asset with BitmapCache.decodeAsset, hands it to WallpaperManager
 * and marks the change pending. onWallpaperSet clears that flag.
 */
package com.mivorio.dev421413.app573758;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;

/**
 * What every gallery screen shares: the up button to its parent, and setting a photo as the
 * wallpaper, which the screen's receiver confirms when the system reports the change.
 */
abstract class GalleryActivity extends SherlockFragmentActivity {
    private final HomeAsUpResolver homeAsUpResolver = new HomeAsUpResolver();
    private BroadcastReceiver wallpaperReceiver;

    abstract BroadcastReceiver createWallpaperReceiver();

    abstract void setWallpaperPending(boolean pending);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "none": no up button of its own, so the manifest's parent decides.
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUpResolver.shouldUseHomeAsUp(this, "none"));
        // The receiver is created once per activity instance and kept, so onDestroy unregisters
        // the same object.
        wallpaperReceiver = createWallpaperReceiver();
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes to the parent activity named for this one in the manifest, within the current
            // task.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the wallpaper receiver once the system has reported the change.
     */
    void onWallpaperSet() {
        setWallpaperPending(false);
    }

    /**
     * Hands the photo at the asset path to the WallpaperManager; the change is pending until the
     * system reports it.
     */
    final void setWallpaper(String assetPath) {
        try {
            // Decoding and setBitmap run on the calling thread, which is the main thread for the
            // long press in Gallery81995. The pending flag is set only once setBitmap returns
            // without an exception.
            WallpaperManager.getInstance(this).setBitmap(BitmapCache.decodeAsset(this, assetPath));
            setWallpaperPending(true);
        } catch (IOException e) {
            Log.w("GalleryActivity", "Cannot set the wallpaper from " + assetPath + ": " + e);
        }
    }
}
