/*
 * Hosts a pager of photo pages as the whole screen and keeps the pages' title panels in step.
 * Subclasses supply the adapter and store the panel state. When one page's panel is toggled,
 * showPanels stores the new state and opens or closes the panels of the pages the pager already
 * holds, so that neighbouring pages match when swiped in.
 */
package com.mivorio.dev421413.app573758;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

/**
 * A gallery screen that pages through its photos, one PhotoViewerFragment each.
 */
abstract class PhotoGalleryActivity extends GalleryActivity {
    PhotoViewPager pager;

    abstract PagerAdapter createPagerAdapter();

    /**
     * Keeps the panel's state, so that pages made later open the same way.
     */
    abstract void setPanelVisible(boolean visible);

    /**
     * Keeps the panel's state for later pages, and gives it to the pages made already.
     */
    final void showPanels(boolean visible) {
        setPanelVisible(visible);
        // Only pages the pager holds as child views are reached here; pages it builds later read
        // the stored state instead.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every child page must contain a SlidingPanel with the id photo_panel for this cast
            // and the next call to work.
            SlidingPanel panel = (SlidingPanel) pager.getChildAt(i).findViewById(R.id.photo_panel);
            // The tapped page's panel has its state already, and slides.
            if (panel.isOpen() != visible) {
                panel.setOpen(visible);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager exists only after onCreate, so showPanels can be called only from then on.
        pager = new PhotoViewPager(this);
        // Android saves and restores a view's state only when the view has an id, so the pager
        // needs one to keep its position.
        pager.setId(R.id.photo_pager);
        pager.setAdapter(createPagerAdapter());
        setContentView(pager);
    }
}
