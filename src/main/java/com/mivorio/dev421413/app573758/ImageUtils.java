package com.mivorio.dev421413.app573758;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images so no side exceeds 1024 pixels, or the texture limit when that is smaller.
 */
public final class ImageUtils {
    /**
     * Zero or negative means unknown, and 1024 is used instead.
     */
    static int maxTextureWidth;
    static int maxTextureHeight;

    // Load image using given input stream, downsampling it to fit
    // the maximum texture size
    public static Bitmap decodeSampledBitmap(InputStream inputStream) {

        // Initialize bitmap factory options
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // Initialize bitmap object
        Bitmap bitmap = null;

        // Initialize options to calculate bitmap dimensions only.
        // This allows the sample size to be chosen before the image
        // is decoded into memory.
        options.inJustDecodeBounds = true;

        // Calculate width and height.
        // NOTE: Image stream MUST retain same position or results
        // will not be as expected!
        BitmapFactory.decodeStream(inputStream, null, options);

        // Save dimensions in constants
        final int bmWidth = options.outWidth;
        final int bmHeight = options.outHeight;

        // Variable for sample size
        int sampleSize;

        // Retrieve max allowed texture size
        int maxTextureW = ImageUtils.maxTextureWidth > 0 ? ImageUtils.maxTextureWidth : 1024;
        // The checks below also cap each limit at 1024, so the bound is the smaller of 1024 and
        // the texture limit.
        int maxTextureH = ImageUtils.maxTextureHeight > 0 ? ImageUtils.maxTextureHeight : 1024;

        // Use minimum limit
        if(1024 <= maxTextureW)
            maxTextureW = 1024;
        if(1024 <= maxTextureH)
            maxTextureH = 1024;

        // If exceed limits, dynamically calculate sample size
        if(bmHeight > maxTextureH || bmWidth > maxTextureW) {

            // Calculate ideal sample size
            sampleSize = 1;
            // Doubles until both sides fit. Example: 3000 x 2000 against 1024 gives 4, decoding to
            // 750 x 500. If the bounds pass failed, the sizes are negative and the sample stays 1.
            while((bmHeight / sampleSize) > maxTextureH ||
                    (bmWidth / sampleSize) > maxTextureW) {
                sampleSize *= 2;
            }
        }
        else sampleSize = 1;

        // Use calculate sample size & load bitmap for real
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        // InputStream must be reset first, or decoding will not happen!
        try {
            // The bounds pass consumed the stream, so it must support mark and reset and be marked
            // at the image start; otherwise the second decode reads from the wrong position.
            inputStream.reset();
        } catch (IOException e) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
        }

        // Finally, decode the bitmap
        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        // Null when the data cannot be decoded.
        return bitmap;
    }
}
