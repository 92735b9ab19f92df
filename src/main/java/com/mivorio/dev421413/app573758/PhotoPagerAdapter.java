/*
 * Pages gallery photos as viewer fragments built from three parallel string-array resources. It
 * keeps a weak reference per position so getCachedFragment can reach a live fragment without
 * holding it in memory. instantiateItem records the fragment the base adapter returns, and
 * destroyItem clears that reference. getCount reads the photo array on each call, so the length of
 * the photo list sets the page count.
 */
package com.mivorio.dev421413.app573758;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter that defines the PhotoViewerFragments displayed by the Gallery81983 activity.
 */
public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Entries stay after destroyItem clears them, so a later lookup returns null rather than a
	 * stale fragment.
	 */
	private Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

	final Gallery81983 gallery;
	
	public PhotoPagerAdapter(Gallery81983 gallery, FragmentManager fm)
	{
		super(fm);
		
		this.gallery = gallery;
	}

	public final Fragment getCachedFragment(int position) {
		Fragment fragment = null;
			
		final WeakReference<Fragment> reference = fragmentCache.get(position);
		
		if (reference != null) {
			fragment = reference.get();
		}
				
		return fragment;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		
		WeakReference<Fragment> reference = fragmentCache.get(position);
		
		if (reference != null) {
			reference.clear();
		}
	}
	
	@Override
	public final int getCount() {
		final Resources resources = gallery.getResources();

		String[] photos = resources.getStringArray(R.array.Gallery81983_photo_files);

		return photos.length;
	}

	@Override
	public final Fragment getItem(int position) {
		final Resources resources = gallery.getResources();

		PhotoViewerFragment fragment = null;
		
		if (resources != null)
		{
			// Titles and captions are read at the same position, so they need at least as many
			// entries as the photo files that set getCount.
			String[] photos = resources.getStringArray(R.array.Gallery81983_photo_files);
			String[] titles = resources.getStringArray(R.array.Gallery81983_photo_titles);
			String[] captions = resources.getStringArray(R.array.Gallery81983_photo_captions);
			
			if (photos != null && titles != null && captions != null) {
				// The fixed folder prefix plus the file name; for example, "a.jpg" becomes that
				// folder followed by "a.jpg".
				String filename = "Gallery81983/gallery_573758_421413_81983/" + photos[position];
				String title = titles[position];
				String caption = captions[position];
	
				fragment = PhotoViewerFragment.newInstance(
						filename, title, caption,
							gallery.visible, gallery.viewerOptions);
			}
		}
		
		return fragment;
	}

	@Override
	public final Object instantiateItem (ViewGroup container, int position) {
		
		Object result = super.instantiateItem(container, position);
			
		if (result != null) {
			// The cast requires every page fragment to be a PhotoViewerFragment, which getItem
			// ensures for the fragments it creates.
			PhotoViewerFragment fragment = (PhotoViewerFragment) result;
				
			// Replace any cached reference for this position.
			WeakReference<Fragment> reference = fragmentCache.get(position);
			
			if (reference != null) {
				reference.clear();
			}
			
			fragmentCache.put(position, new WeakReference<Fragment>(fragment));
		}
		
		return result;
	}
}
