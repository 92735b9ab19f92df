/*
 * Caches the thumbnail ImageView of a grid entry so recycled entries skip findViewById.
 */
package com.mivorio.dev421413.app573758;

import android.widget.ImageView;

final class ThumbnailHolder {
    ImageView thumbnail;

    // Constructor
    ThumbnailHolder() {
        thumbnail = null;
    }
}
