/*
 * Stores a bitmap with its rotation and works out the width and height of its bounds once rotated.
 * For example, a 200x100 bitmap rotated 90 degrees gives scaledWidth 100 and scaledHeight 200.
 */
package com.mivorio.dev421413.app573758;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/** Wrapper for info about rotated bitmap */
public final class RotatedBitmapInfo {

    int rotation;

    // original bitmap dimensions
    int sourceWidth;
    int sourceHeight;

    // dimensions of the rotated bounds
    int scaledHeight;
    int scaledWidth;

    Bitmap bitmap;

    public RotatedBitmapInfo(Bitmap bitmap, int rotation) {
        // Java's % keeps the sign, so 450 becomes 90 but -90 stays -90.
        this.rotation = rotation % 360;
        setBitmap(bitmap);
    }

    public int getRotation() {
        // Reduced again because the package-visible field can be set directly.
        return rotation % 360;
    }

    /**
     * A null bitmap keeps the previous source and rotated dimensions.
     */
    public void setBitmap(Bitmap value) {
        bitmap = value;
        if(bitmap != null) {
            sourceWidth = bitmap.getWidth();
            sourceHeight = bitmap.getHeight();
            updateBounds();
        }
    }

    void updateBounds() {
        Matrix matrix = new Matrix();
        matrix.preTranslate(-(sourceWidth / 2), -(sourceHeight / 2));
        matrix.postRotate(rotation);
        matrix.postTranslate(sourceWidth / 2, sourceWidth / 2);
        RectF boundsBeforeRotate = new RectF(0, 0, sourceWidth, sourceHeight);
        // mapRect replaces the rectangle with the bounds of its rotated corners, from which the
        // width and height are read.
        matrix.mapRect(boundsBeforeRotate);
        scaledWidth= (int) boundsBeforeRotate.width();
        scaledHeight= (int) boundsBeforeRotate.height();
    }

}
