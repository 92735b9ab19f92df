/*
 * Shows a success toast and calls the gallery's onWallpaperSet when a broadcast arrives, but only
 * while the gallery's wallpaperRequested flag is set; otherwise the broadcast is ignored.
 */
package com.mivorio.dev421413.app573758;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Broadcast receiver that reports a successfully set wallpaper.
 */
final class WallpaperSetReceiver extends BroadcastReceiver {

	final Gallery81983 gallery;
	
	WallpaperSetReceiver(Gallery81983 gallery) {
		super();
		
		this.gallery = gallery;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (this.gallery.wallpaperRequested) {
			
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

			gallery.onWallpaperSet();
		}
	}
}
