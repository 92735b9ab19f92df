package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Supplies one grid thumbnail per entry of the photo index array; the count and the paths both
 * come from that array.
 */
public final class ThumbnailAdapter extends BaseAdapter {
    // Reference to parent gallery
    final Gallery81995 gallery;

    private BitmapCache imageCache = null;
    int photoIndexArrayId;  // photo_index_files array id
    Resources resources;    // resources
    String[] photoIndexFiles; // index file names array
    private Context context; // activity context
    private final LayoutInflater inflater; // graphics inflater

    // Create adapter
    public ThumbnailAdapter(Gallery81995 parent, Context ctx) {
        super();

        // Save long-term reference to gallery activity
        gallery = parent;

        photoIndexArrayId = R.array.Gallery81995_photo_index_files;
        resources = gallery.getResources();
        // Read once here; getCount and getView index the same array, so positions always line up.
        photoIndexFiles = resources.getStringArray(photoIndexArrayId);
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        imageCache = BitmapCache.getInstance(ctx);
    }

    // Standard adapter methods
    @Override
    public final int getCount() {
        return photoIndexFiles.length;
    }

    @Override
    public final Object getItem(int position) {
        // Items are not exposed as objects; getItemId returns the position itself.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    // Need to assemble view for thumbnails
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Stays null if the position is negative or inflation fails.
        View result = null;

        // Only valid positions get a thumbnail
        if (position >= 0)
        {
            // Initialize thumbnail container for caching
            ThumbnailHolder holder = null;

            // If current view is null, create a new one
            if (convertView != null)
                result = convertView;
            else {

                // Inflate entry using selected layout
                if (inflater != null) {
                    // attachToRoot is false because the grid adds the returned view itself.
                    result = inflater.inflate(R.layout.index_grid_entry, parent, false);

                    if (result != null) {
                        // Create holder
                        holder = new ThumbnailHolder();

                        // Retrieve reference to thumbnail
                        holder.thumbnail = (ImageView) result.findViewById(R.id.thumbnail);

                        // Set size of thumbnail & border
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));

                        // The holder is kept in the tag so recycled rows skip findViewById.
                        result.setTag(holder);
                    }
                }
            }

            // Attempt to retrieve validated layout holder
            if (result != null)
                holder = (ThumbnailHolder) result.getTag();

            // If successful, input image
            if (holder != null && holder.thumbnail != null)
            {
                // Retrieve thumbnail
                String filename = "Gallery81995/gallery_573758_421413_81995/" +
                        photoIndexFiles[position];
                ThumbnailLoadCallback cb = new ThumbnailLoadCallback(holder.thumbnail, filename);
                // The tag holds the requested path, and the callback applies its bitmap only while
                // the tag still equals it, so a recycled view never shows a late image meant for
                // an older position.
                holder.thumbnail.setTag(filename);
                BitmapDrawable bd = imageCache.loadBitmap(filename, cb);

                // If thumbnail loaded & set image
                if (bd != null) {
                    holder.thumbnail.setImageDrawable(bd);
                    // Clearing the tag after a cache hit makes any still-pending callback for this
                    // view drop its result.
                    holder.thumbnail.setTag(null);
                }
            }
        }

        // Return view
        return result;
    }
}
