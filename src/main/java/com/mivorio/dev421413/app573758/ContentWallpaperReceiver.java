/*
 * Reacts to a broadcast for the Gallery81995_Content screen. If that screen has a wallpaper change
 * pending, it shows a long success toast and then calls its onWallpaperSet.
 */
package com.mivorio.dev421413.app573758;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class ContentWallpaperReceiver extends BroadcastReceiver {
    // Reference to parent gallery
    final Gallery81995_Content content;

    // Class constructor
    ContentWallpaperReceiver(Gallery81995_Content parent) {
        super();
        // Kept so onReceive can read the parent's wallpaperPending flag.
        content = parent;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {

        // Only react while a wallpaper change is pending
        if (content.wallpaperPending) {
            Toast.makeText(ctx, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.onWallpaperSet();
        }
    }
}
