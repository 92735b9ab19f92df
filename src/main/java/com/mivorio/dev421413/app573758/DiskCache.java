/*
 * Stores and reads one image file per dashboard row in the thumbnails folder of the cache
 * directory, named by row position. contains and get read the final file. put streams into a .part
 * file and renames it afterwards, so a reader finds either a complete file or none.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The dashboard's row thumbnails, kept as image files in the app's cache folder, one per row.
 */
final class DiskCache {
    private final File folder;
    private final Resources resources;

    DiskCache(Context context) {
        folder = new File(context.getCacheDir(), "thumbnails");
        // The result of mkdirs is not checked; a missing folder shows up later as an IOException
        // from put.
        folder.mkdirs();
        resources = context.getResources();
    }

    private File file(int position) {
        // Row 3 maps to thumbnails/3.img; the name depends only on the position.
        return new File(folder, position + ".img");
    }

    boolean contains(int position) {
        return file(position).exists();
    }

    /**
     * Null when the row has no file or its file can't be decoded.
     */
    Drawable get(int position) {
        Bitmap bitmap = BitmapFactory.decodeFile(file(position).getPath());
        return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
    }

    /**
     * Copies the image data into the row's file. It is written under another name first, so the
     * main thread never reads half a file.
     */
    void put(int position, InputStream data) throws IOException {
        File partial = new File(folder, position + ".part");
        OutputStream out = new FileOutputStream(partial);
        try {
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at the end of the stream; the input stream is left open
            // for the caller to close.
            for (int n; (n = data.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
        // When the rename fails, an IOException is thrown and the .part file is left behind.
        if (!partial.renameTo(file(position))) {
            throw new IOException("Cannot store " + file(position));
        }
    }
}
