package com.mivorio.dev421413.app573758;

/**
 * Applies the captured bitmap, its rotation and the animate flag when run.
 */
final class MatrixUpdateRunnable implements Runnable {
    final ImageViewTouchBase base;
    final RotatedBitmapInfo zoomState;
    final boolean animate;

    MatrixUpdateRunnable(ImageViewTouchBase imageViewTouchBase, RotatedBitmapInfo info, boolean animate) {
        base = imageViewTouchBase;
        zoomState = info;
        this.animate = animate;
    }

    @Override
    public final void run() {
        base.setRotatedBitmap(zoomState.bitmap, zoomState.getRotation(), animate);
    }
}
