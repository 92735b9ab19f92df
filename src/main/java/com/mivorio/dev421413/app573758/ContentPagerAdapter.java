/*
 * Builds the viewer pages of gallery 81995 for Gallery81995_Content from three parallel string
 * arrays, one page per photo file. The pager calls instantiateItem. There the base class either
 * reuses a saved fragment or calls getItem for a new one, and the result is recorded as a weak
 * reference keyed by position. destroyItem clears that reference again, and getFragment reads the
 * map, so it only sees live pages. The activity's overlayVisible and viewerMode are read when a
 * page is created, so each new page starts with the values current at that moment.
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
 * One PhotoViewerFragment per entry of the photo files array; weak references let callers reach
 * live pages without keeping destroyed ones in memory.
 */
public final class ContentPagerAdapter extends FragmentStatePagerAdapter {
    
    // Reference to parent gallery
    final Gallery81995_Content content;
    
    // Holds fragment references so they can be destroyed
    private Map<Integer, WeakReference<Fragment>> fragmentRefs;

    // Constructor
    public ContentPagerAdapter(Gallery81995_Content parent, FragmentManager fm) {
        // The pages are added to this fragment manager; the activity passes its support manager.
        super(fm);
        
        // Initialize map for holding fragment references
        fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        // Save long-term reference to the activity
        content = parent;
    }
    
    // Retrieve fragment at the given position
    public final Fragment getFragment(int position) { 
        // Null when the page was never created, was destroyed, or its fragment was collected.
        WeakReference<Fragment> fragRef = fragmentRefs.get(position); 
        // Entries are never removed from the map, only cleared, so a destroyed position keeps an
        // empty reference whose get gives null.
        return fragRef != null ? fragRef.get() : null;
    } 

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The base class removes the fragment and saves its state first; clearing the reference
        // then makes getFragment return null for this position.
        super.destroyItem(container, position, object);

        // Destroy weak reference to fragment
        WeakReference<Fragment> currFrag = fragmentRefs.get(position);
        // Guards a position that has no recorded reference; an existing entry stays in the map and
        // is replaced when the page is instantiated again.
        if(currFrag != null)
            currFrag.clear();
    }
    
    // Returns number of photos to be viewed
    @Override
    public final int getCount()
    {
        // Must match the files array, since getItem indexes the title and caption arrays at the
        // same position; those arrays need at least this many entries.
        return content.getResources().getStringArray(R.array.Gallery81995_photo_files).length;
    }

    /**
     * The base class calls this only when no fragment exists or has been saved for the position.
     * Example: with "c.jpg" at index 2 of the files array, page 2 loads the asset
     * "Gallery81995/gallery_573758_421413_81995/c.jpg" with the title and caption at index 2.
     */
    @Override
    public final Fragment getItem(int position)
    {
        // Initialize results
        PhotoViewerFragment fragment = null;

        // If resources defined
        Resources resources = content.getResources();
        // fragment stays null if resources or any of the three arrays are missing.
        if(resources != null)
        {
            // Retrieve photo metadata
            String[] photoInfoArr = resources.getStringArray(R.array.Gallery81995_photo_files);
            String[] photoTitleArr = resources.getStringArray(R.array.Gallery81995_photo_titles);
            String[] photoCaptionArr = resources.getStringArray(R.array.Gallery81995_photo_captions);

            // Iff metadata is defined
            if (photoInfoArr != null && photoTitleArr != null && photoCaptionArr != null) {

                // Return photo viewer fragment for current photo
                fragment = PhotoViewerFragment.newInstance(
                        "Gallery81995/gallery_573758_421413_81995/" + photoInfoArr[position],
                        photoTitleArr[position],
                        photoCaptionArr[position],
                        content.overlayVisible,
                        content.viewerMode);
            }
        }

        // Return results
        return fragment;
    }

    // Tracks instantiated fragments so they can be released later
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        // The base class may return an existing or restored fragment without calling getItem, so
        // the reference is recorded here rather than in getItem.
        Object result = super.instantiateItem(container, position);
        // A null result is passed on untouched and leaves the map as it was.
        if(result != null)
        {
            // Cast holds because getItem only creates PhotoViewerFragment.
            PhotoViewerFragment fragment = (PhotoViewerFragment) result;

            // Delete current weak-reference to fragment, if present
            WeakReference<Fragment> currFrag = fragmentRefs.get(position);
            // The old reference for this slot is cleared before being replaced.
            if(currFrag != null)
                currFrag.clear();
            
            // Update fragment reference
            fragmentRefs.put(
                    Integer.valueOf(position),
                    new WeakReference<Fragment>(fragment));
        }
        // The same object goes back to the pager, which uses it as the page key in destroyItem and
        // isViewFromObject.
        return result;
    }
}
