/*
 * Loads asset images as BitmapDrawables through one shared instance. loadBitmap first answers from
 * an LruCache sized in bitmap bytes. On a miss it queues a decode on a single background thread,
 * then posts back to the main thread to store the drawable and call the callback. GalleryActivity
 * also uses decodeAsset directly to set the wallpaper.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Photos and thumbnails from the app's assets, decoded off the main thread and kept in memory.
 */
public final class BitmapCache {
    /**
     * Created lazily under the class lock in getInstance; nothing here ever clears it.
     */
    private static BitmapCache instance;

    private final Context context;
    private final Resources resources;
    private final LruCache<String, BitmapDrawable> cache;
    /**
     * A single thread, so decodes run one at a time in the order they were requested.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BitmapCache(Context context) {
        this.context = context;
        resources = context.getResources();
        // An eighth of the heap, counted in bytes of bitmap.
        cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // The units must match the byte limit above: a 1000 by 1000 ARGB_8888 bitmap
                // counts 4,000,000, so the 32 MB limit of a 256 MB heap holds about eight of them.
                return value.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from retaining the first
            // activity that asks for it.
            instance = new BitmapCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached bitmap at once. Otherwise returns null, decodes the asset off the main
     * thread and hands the result to the callback on the main thread.
     */
    public BitmapDrawable loadBitmap(final String assetPath, final BitmapLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached == null) {
            decoder.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = decodeAsset(context, assetPath);
                        if (bitmap != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                                    // The cache is only written here on the main thread, after the
                                    // decode has finished.
                                    cache.put(assetPath, drawable);
                                    callback.onBitmapLoaded(drawable);
                                }
                            });
                        }
                    } catch (IOException e) {
                        // On a read failure the callback is never called, and a null decode result
                        // is dropped the same way.
                        Log.w("BitmapCache", "Cannot read " + assetPath + ": " + e);
                    }
                }
            });
        }
        return cached;
    }

    /**
     * Decodes an asset with ImageUtils, on a stream marked at its start so that it can be read twice.
     */
    static Bitmap decodeAsset(Context context, String assetPath) throws IOException {
        InputStream in = new BufferedInputStream(context.getAssets().open(assetPath));
        try {
            in.mark(Integer.MAX_VALUE);
            return ImageUtils.decodeSampledBitmap(in);
        } finally {
            // Closed in finally, so a decode that throws still releases the asset stream.
            in.close();
        }
    }
}
