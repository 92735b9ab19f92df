package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Custom adapter implementation behind the Dashboard screen
 */
public class DashboardAdapter extends BaseAdapter {
	protected final LayoutInflater inflater;
    private String[] titles;
    private String[] subtitles;
    private ThumbnailLoader imageLoader = null;
    private int defaultColor;
    private Bitmap placeholder = null;
    private TypedArray typedArray;
    
    private final Context context;
    protected int layoutRes, titleId, subtitleId, thumbnailId;
    private final boolean showSubtitles;

	/**
	 * The color falls back to the built-in value when resources are missing or the color is not
	 * found.
	 */
	public DashboardAdapter(Context context) {
    
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		// Set the row layout resources
		layoutRes = R.layout.mivorio_dashboard_list_row;
		thumbnailId = R.id.dashboard_thumbnail;
		titleId = R.id.dashboard_title;
		subtitleId = R.id.dashboard_subtitle;
		showSubtitles = true;

		// Load the titles and subtitles from the array resources.
		Resources resources = context.getResources();

		if (resources != null) {

			titles = resources.getStringArray(R.array.activity_000_titles);
	    	subtitles = resources.getStringArray(R.array.activity_000_subtitles);
	        imageLoader = new ThumbnailLoader(new DiskCache(context), context);

	        try {
	        	defaultColor = resources.getColor(R.color.secondary_color);
	        	// Returning here skips the fallback color assignment below.
	        	return;
	        } catch (Resources.NotFoundException e) {
	        }
		}

		// Fall back to the built-in secondary color.
		defaultColor = Color.argb(255, 0, 132, 193);
	}

	/**
	 * Call this method when the adapter is destroyed to cleanup unused resources
	 */
	public final void recycle() {
		// Shuts down the image loader. Call this once the adapter is no longer used.
		if (typedArray != null) {
			typedArray.recycle();
		}

		if (imageLoader != null) {
			imageLoader.shutdown();
		}
	}

	/**
	 * Updates the resources used by the image loader.
	 */
	public final void updateResources(Context context) {
		// A null context or a missing loader leaves the loader's resources unchanged.
		if (context != null && imageLoader != null) {
			Resources resources = context.getResources();

			if (resources != null) {
				imageLoader.setResources(resources);
			}
		}
	}
	
	@Override
	public int getCount() {
		// Row count follows the titles array. The subtitles array must be at least as long,
		// because getView indexes both by position.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position is the id. This matches hasStableIds() only while the arrays stay the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        View view = convertView;
        
        // Are we recycling an inner view?
        if (view == null) {
        
        	// No. Inflate a new view.
        	view = inflater.inflate(layoutRes, parent, false);
        	
        	// Did we inflate?
        	if (view != null) {
        		
        		// Yes. Create and populate a view holder
                DashboardViewHolder holder = new DashboardViewHolder ();
                holder.title = (TextView) view.findViewById(titleId);
                holder.subtitle = (TextView) view.findViewById(subtitleId);
                holder.thumbnail = (ImageView) view.findViewById(thumbnailId);
                
                view.setTag(holder);
        	}
        }
        
        // If we were able to inflate and bind a view...
        if (view != null) {
        
        	// Fetch the view holder
        	DashboardViewHolder holder = (DashboardViewHolder) view.getTag();

			if (holder != null) {

				if (holder.thumbnail != null) {

					// Tag the thumbnail with its position and look for a cached image.
					ThumbnailTarget target = new ThumbnailTarget(
							holder.thumbnail, position);

					// The position tag marks this thumbnail as waiting for this row's image. It is
					// cleared once a cached image is bound.
					holder.thumbnail.setTag(Integer.valueOf(position));

					ThumbnailLoader loader = imageLoader;
					Drawable image = null;

					// Only cached positions are read. Anything else falls through to a queued
					// request.
					if (loader.cache.contains(position)) {
						image = loader.cache.get(position);
					}

					if (image == null) {
						// Not cached. Queue a request and make sure the loader thread is running.
						ThumbnailRequest request = new ThumbnailRequest();
						request.position = position;
						request.target = target;
						loader.queue.add(request);

						// A Java thread can be started only once, so a finished loader thread is
						// replaced by a new one running the same worker.
						if (loader.thread.getState() == Thread.State.NEW) {
							loader.thread.start();
						} else if (loader.thread.getState() == Thread.State.TERMINATED) {
							loader.thread = new Thread(loader.worker);
							loader.thread.start();
						}
					}

					// Did we find a cached image?
					if (image != null) {

						// Yes. Bind the cached image.
						holder.thumbnail.setImageDrawable(image);
						holder.thumbnail.setTag(null);
					} else {
						// Clears any image left from a recycled row while the real one loads.
						holder.thumbnail.setImageBitmap(null);
					}
				}

				if (holder.subtitle != null) {

					String subtitle = subtitles[position];

					holder.subtitle.setText(subtitle);

					// An empty subtitle is hidden with GONE so the row does not keep space for it.
					if (!showSubtitles || subtitle.equals("")) {
						holder.subtitle.setVisibility(View.GONE);
					} else {
						holder.subtitle.setVisibility(View.VISIBLE);
					}
				}
				
				if (holder.title != null)
				{
					holder.title.setText(titles[position]);             	
				}
			}
		}
		
		return view;
	}

	/**
	 * We support stable identifiers.
	 */
	@Override
	public boolean hasStableIds() {
	    return true;
	}	
}
