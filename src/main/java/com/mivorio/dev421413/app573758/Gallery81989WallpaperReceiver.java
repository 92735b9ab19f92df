/*
 * Reacts to a broadcast by showing a success toast and calling onWallpaperSet on the host gallery,
 * but only while that gallery's wallpaperPending flag is set.
 */
package com.mivorio.dev421413.app573758;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery81989WallpaperReceiver extends BroadcastReceiver {

    final Gallery81989 gallery;

    Gallery81989WallpaperReceiver(final Gallery81989 gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts arriving while the flag is clear do nothing.
        if (gallery.wallpaperPending) {
            // Set wallpaper successful
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

            gallery.onWallpaperSet();
        }
    }

}
