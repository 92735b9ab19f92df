package com.mivorio.dev421413.app573758;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Confirms a wallpaper change started from the gallery and hands completion back to it.
 */
final class WallpaperReceiver extends BroadcastReceiver {
    // Reference to parent gallery
    final Gallery81995 gallery;
    
    // Class constructor
    WallpaperReceiver(Gallery81995 parent) {
        super();
        gallery = parent;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {

        // Only react while a wallpaper change is pending
        if (gallery.wallpaperPending) {
            // Broadcasts that arrive while no change is pending show no toast.
            Toast.makeText(ctx, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.onWallpaperSet();
        }
    }
}
