/*
 * Wraps a call that applies a bitmap and its rotation to the touch view so it can be posted and
 * run later with the animate flag given at construction.
 */
package com.mivorio.dev421413.app573758;

final class MatrixUpdateRunnable implements Runnable {
    final ImageViewTouchBase base;
    final RotatedBitmapInfo bitmapInfo;
    final boolean animate;

    MatrixUpdateRunnable(ImageViewTouchBase imageViewTouchBase, RotatedBitmapInfo info, boolean animate) {
        base = imageViewTouchBase;
        bitmapInfo = info;
        this.animate = animate;
    }

    @Override
    public final void run() {
        // getRotation is read when the task runs, not when it is created.
        base.setRotatedBitmap(bitmapInfo.bitmap, bitmapInfo.getRotation(), animate);
    }
}
