/*
 * Keeps three matrices. baseMatrix fits the rotated bitmap into the view, suppMatrix carries the
 * user's zoom and pan, and displayMatrix is their product, set as the image matrix after every
 * change. setRotatedBitmap rebuilds the base and resets the user matrix, deferring itself to
 * onLayout while the view has no width. zoomTo, panBy and scrollBy change only suppMatrix. limit
 * and getBitmapRect measure the mapped photo against the view to keep it centred or edge to edge.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * An ImageView that shows its bitmap through the image matrix: a base matrix fits the rotated
 * bitmap to the view, and a second one holds the user's zoom and pan on top of it. The scale is
 * that of the second one, so 1 is the fitted photo.
 */
public class ImageViewTouchBase extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private static final long FADE_MS = 200;

    /**
     * Created on the thread that builds the view, so posted animation steps run on that thread's
     * looper.
     */
    final Handler handler = new Handler();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array reused by getScale, so no array is allocated on each call.
     */
    private final float[] values = new float[9];
    private RotatedBitmapInfo bitmapInfo = new RotatedBitmapInfo(null, 0);
    /**
     * Holds the update that setRotatedBitmap defers while the view has no width; onLayout runs it.
     */
    private Runnable pendingUpdate;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap turned by the rotation and fitted inside the view, at scale 1. Before the
     * view has a size, this waits for the layout.
     */
    void setRotatedBitmap(Bitmap bitmap, int rotation, boolean animate) {
        RotatedBitmapInfo info = new RotatedBitmapInfo(bitmap, rotation);
        // A width of 0 means the view has not been laid out, so no fit scale can be computed yet.
        if (getWidth() <= 0) {
            pendingUpdate = new MatrixUpdateRunnable(this, info, animate);
            return;
        }
        pendingUpdate = null;
        bitmapInfo = info;
        setImageBitmap(bitmap);
        baseMatrix.reset();
        if (bitmap != null) {
            // Fit scale example: in a 1080 by 1920 view, with scaledWidth 4000 and scaledHeight
            // 3000, min(0.27, 0.64) gives 0.27.
            float scale = Math.min(getWidth() / (float) info.scaledWidth, getHeight() / (float) info.scaledHeight);
            // The bitmap's centre is moved to the origin so the rotation and scale act about it,
            // then moved to the view's centre.
            baseMatrix.postTranslate(-info.sourceWidth / 2f, -info.sourceHeight / 2f);
            baseMatrix.postRotate(info.getRotation());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        }
        suppMatrix.reset();
        setImageMatrix(getDisplayMatrix());
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_MS);
            startAnimation(fadeIn);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable update = pendingUpdate;
        if (update != null) {
            update.run();
        }
    }

    private Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        // suppMatrix only ever receives uniform scales and translations, so its x scale is the
        // zoom.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Zooms about the point (x, y), then brings the photo back inside the view.
     */
    void zoomTo(float scale, float x, float y) {
        // The factor is relative: going from scale 2 to 3 gives a delta of 1.5, applied about (x,
        // y).
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, x, y);
        RectF center = getCenter();
        suppMatrix.postTranslate(center.left, center.top);
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Moves the photo by the given offset, even past the view's edges.
     */
    void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Moves the photo by at most the given offset: a side larger than the view never leaves a gap
     * at its edges, and a side smaller than it stays centred.
     */
    void scrollBy(float dx, float dy) {
        RectF rect = getBitmapRect();
        panBy(limit(dx, rect.left, rect.right, getWidth()), limit(dy, rect.top, rect.bottom, getHeight()));
    }

    /**
     * The offset (left, top) that brings the photo back inside the view, centred where it is
     * smaller than the view.
     */
    RectF getCenter() {
        RectF rect = getBitmapRect();
        return new RectF(limit(0, rect.left, rect.right, getWidth()), limit(0, rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float limit(float delta, float start, float end, int size) {
        if (end - start <= size) {
            // Example: a view of size 1080 with the photo from 100 to 900 gives (1080 - 800) / 2 -
            // 100 = 40, which moves the photo to 140..940.
            return (size - (end - start)) / 2 - start;
        }
        // Otherwise delta is clamped: a photo from -200 to 1600 in a view of 1080 allows -520 to
        // 200, so a request of 300 stops at 200, with the left edge on the view's edge.
        return Math.max(size - end, Math.min(-start, delta));
    }

    /**
     * Where the photo stands in the view.
     */
    RectF getBitmapRect() {
        // Starts from the unrotated source size; the display matrix applies rotation, fit and
        // zoom, and mapRect returns the bounding box of the result.
        RectF rect = new RectF(0, 0, bitmapInfo.sourceWidth, bitmapInfo.sourceHeight);
        getDisplayMatrix().mapRect(rect);
        return rect;
    }
}
