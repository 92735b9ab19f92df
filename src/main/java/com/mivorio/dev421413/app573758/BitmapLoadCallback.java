/*
 * Receives the drawable for a call where loadBitmap returned null, once the background decode has
 * succeeded.
 */
package com.mivorio.dev421413.app573758;

import android.graphics.drawable.BitmapDrawable;

/**
 * Called on the main thread once BitmapCache has decoded a bitmap that was not cached yet.
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(BitmapDrawable bitmap);
}
