/*
 * One worker thread takes ThumbnailRequests from a blocking queue. For each, it makes sure the
 * disk cache holds that position's image, copying the raw resource in on a miss, then reads it
 * back as a Drawable and posts it to the main thread for the request's target. The thread is not
 * started here, so whoever owns the loader must start it; shutdown drops pending requests and
 * interrupts the worker.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Loads the dashboard's row thumbnails on its own thread. Each row's image is the drawable at its
 * position in activity_000_thumbnails; it is copied into the disk cache once and read from there.
 */
final class ThumbnailLoader {
    final DiskCache cache;
    final BlockingQueue<ThumbnailRequest> queue = new LinkedBlockingQueue<ThumbnailRequest>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by setResources and read on the worker thread; volatile makes a new value visible
     * there.
     */
    private volatile Resources resources;

    /**
     * Takes requests until the thread is interrupted by shutdown().
     */
    final Runnable worker = new Runnable() {
        @Override
        public void run() {
            try {
                while (true) {
                    // take() blocks while the queue is empty and throws InterruptedException once
                    // the thread is interrupted, which ends the loop.
                    load(queue.take());
                }
            } catch (InterruptedException e) {
                // shut down
            }
        }
    };

    Thread thread = new Thread(worker);

    ThumbnailLoader(DiskCache cache, Context context) {
        this.cache = cache;
        resources = context.getResources();
    }

    void setResources(Resources resources) {
        this.resources = resources;
    }

    void shutdown() {
        // Requests not yet taken are dropped. A load already running still finishes and may post
        // its image; the next take() then throws.
        queue.clear();
        thread.interrupt();
    }

    private void load(final ThumbnailRequest request) {
        if (!cache.contains(request.position)) {
            TypedArray thumbnails = resources.obtainTypedArray(R.array.activity_000_thumbnails);
            // Falls back to 0 when the entry has no resource id.
            int id = thumbnails.getResourceId(request.position, 0);
            // Recycled at once, since only the id is needed.
            thumbnails.recycle();
            try {
                InputStream in = resources.openRawResource(id);
                try {
                    cache.put(request.position, in);
                } finally {
                    // Closed even when put throws.
                    in.close();
                }
            } catch (IOException e) {
                Log.w("ThumbnailLoader", "Cannot cache thumbnail " + request.position + ": " + e);
                // After a failed copy nothing is posted, so the row keeps whatever it showed.
                return;
            }
        }
        final Drawable image = cache.get(request.position);
        // A null read posts nothing.
        if (image != null) {
            // Views may be changed only on the main thread, so apply is posted there.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.target.apply(image);
                }
            });
        }
    }
}
