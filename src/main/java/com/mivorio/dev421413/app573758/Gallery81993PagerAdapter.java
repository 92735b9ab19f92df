/*
 * Builds the pages of a photo pager from three parallel string-array resources (file names,
 * titles, captions), one PhotoViewerFragment per index. It also maps each position to a weak
 * reference of the fragment instantiated there: instantiateItem fills the map, destroyItem clears
 * the entry, and getCachedFragment reads it so callers can reach a live page.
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

public final class Gallery81993PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Its resources supply the arrays, and its visible and displayMode values go to each new page.
     */
    final Gallery81993 gallery;

    public Gallery81993PagerAdapter(final Gallery81993 gallery, FragmentManager fm) {
        super(fm);
        this.gallery = gallery;
    }

    /**
     * Weak references let dropped fragments be garbage collected; keys are never removed, only
     * their references cleared.
     */
    private Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

    /**
     * Null when no page was instantiated at pos, or when its reference was cleared or collected.
     */
    public Fragment getCachedFragment(int pos) {
        WeakReference<Fragment> weakFragment = fragments.get(pos);
        return weakFragment != null ? weakFragment.get() : null;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
        WeakReference<Fragment> weakFragment = fragments.get(position);
        if (weakFragment != null)
            weakFragment.clear();
    }

    @Override
    public int getCount() {
        // Count follows the file array; titles and captions need at least as many entries, since
        // getItem indexes all three by the same position.
        return gallery.getResources().getStringArray(R.array.Gallery81993_photo_files).length;
    }

    @Override
    public Fragment getItem(final int position) {
        Fragment result = null;
        final Resources res = gallery.getResources();
        if (res != null) {
            final String[] photoFiles = res.getStringArray(R.array.Gallery81993_photo_files);
            final String[] photoTitles = res.getStringArray(R.array.Gallery81993_photo_titles);
            final String[] photoCaptions = res.getStringArray(R.array.Gallery81993_photo_captions);

            if (photoFiles != null && photoTitles != null && photoCaptions!= null) {
                // Folder of the gallery images
                final String folder = "Gallery81993";

                // Example: at a position whose file entry is a.jpg, the path becomes
                // Gallery81993/gallery_573758_421413_81993/a.jpg.
                result = PhotoViewerFragment.newInstance(folder + "/" + "gallery_573758_421413_81993" + "/" + photoFiles[position], photoTitles[position], photoCaptions[position], gallery.visible, gallery.displayMode);
            }
        }
        return result;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the fragment still held for this position, or one created by getItem.
        Object item = super.instantiateItem(container, position);
        if (item != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)item;
            WeakReference<Fragment> weakFragment = fragments.get(position);
            if (weakFragment != null)
                weakFragment.clear();
            fragments.put(position, new WeakReference<Fragment>(fragment));
        }
        return item;
    }
}
