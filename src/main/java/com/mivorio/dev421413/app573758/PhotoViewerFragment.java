/*
 * Builds one gallery page from its arguments: title, caption, first panel state, scale type and
 * asset path. The bitmap comes from BitmapCache, either at once or later through
 * PhotoBitmapCallback, and the view's tag marks a load that is still pending. A PhotoPagerHelper
 * ties the photo to its PhotoViewPager. The pager may call setMenuVisibility before or after the
 * view exists, so inView keeps the last call and onCreateView replays it. A tap toggles this
 * page's panel and then asks the activity to bring the other pages in line.
 */
package com.mivorio.dev421413.app573758;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * One page of a gallery: the photo, and a panel with its title and caption that a tap on the
 * photo shows or hides. The page in view offers its photo as the wallpaper in the menu.
 */
public final class PhotoViewerFragment extends SherlockFragment {
    private static final String ARG_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_VISIBLE = "panel_visible";
    private static final String ARG_MODE = "scale_type";

    private PhotoPagerHelper pagerHelper;
    /**
     * The last value given to setMenuVisibility, kept because it may arrive before the view and
     * pagerHelper exist.
     */
    private boolean inView;

    /**
     * The panel opens shown or hidden as visible says; mode is the photo view's scale type.
     */
    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean visible, ImageView.ScaleType mode) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_VISIBLE, visible);
        // ScaleType is an enum, so it is Serializable and can travel in the Bundle.
        args.putSerializable(ARG_MODE, mode);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // Without this call the fragment's onCreateOptionsMenu is never called.
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    String getAssetPath() {
        return getArguments().getString(ARG_PATH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.menu_set_wallpaper, Menu.NONE, R.string.set_wallpaper);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The hosting activity must be a GalleryActivity; it is given this page's asset path to
        // set as wallpaper.
        if (item.getItemId() == R.id.menu_set_wallpaper) {
            ((GalleryActivity) getActivity()).setWallpaper(getAssetPath());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // attachToRoot is false because the pager adds the returned view itself.
        View page = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) page.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) page.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));

        final SlidingPanel panel = (SlidingPanel) page.findViewById(R.id.photo_panel);
        // The panel starts in the state chosen at newInstance, without sliding.
        panel.setOpen(args.getBoolean(ARG_VISIBLE));

        PhotoPagerImageView photo = (PhotoPagerImageView) page.findViewById(R.id.photo);
        photo.setScaleType((ImageView.ScaleType) args.getSerializable(ARG_MODE));
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is toggled first, so isOpen() already holds the new state when it goes
                // to showPanels, which then skips this panel because its state already matches.
                if (panel.isOpen()) {
                    panel.slideOut();
                } else {
                    panel.slideIn();
                }
                ((PhotoGalleryActivity) getActivity()).showPanels(panel.isOpen());
            }
        });

        // As in ThumbnailAdapter: the tag holds the path until its bitmap is shown.
        String path = getAssetPath();
        photo.setTag(path);
        BitmapDrawable cached = BitmapCache.getInstance(getActivity()).loadBitmap(path, new PhotoBitmapCallback(photo, path));
        // On a cache hit the bitmap is shown now and the tag is cleared. On a miss the tag keeps
        // the path for PhotoBitmapCallback.
        if (cached != null) {
            photo.setImageBitmapReset(cached.getBitmap());
            photo.setTag(null);
        }

        // The container is cast to PhotoViewPager, so this fragment must be shown inside one.
        pagerHelper = new PhotoPagerHelper((PhotoViewPager) container);
        pagerHelper.setImageView(photo);
        // If the pager marked this page as the visible one before its view existed, the photo is
        // activated now.
        if (inView) {
            pagerHelper.activate();
        }
        return page;
    }

    /**
     * The pager makes the page in view the only one with a visible menu; its photo is then the
     * active one, and its menu the one shown.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        inView = menuVisible;
        // Before onCreateView, pagerHelper is null and only inView is updated.
        if (pagerHelper != null) {
            if (menuVisible) {
                pagerHelper.activate();
            } else {
                pagerHelper.deactivate();
            }
        }
    }
}
