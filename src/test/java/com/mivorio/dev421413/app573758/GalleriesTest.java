/*
 * Robolectric tests of the photo galleries as the dashboard opens them: pager pages with titles
 * and captions, photos fitted to the page width, the tap that hides or shows the caption panel,
 * saving the panel state, and the up button. The helpers reach a page by asking the pager's
 * adapter for the fragment at a position and then find its views by id. ThumbnailGridTest reuses
 * these helpers. openFromDashboard taps a dashboard row and starts whatever class the resulting
 * intent names, with that same intent.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.mivorio.dev421413.app573758.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class GalleriesTest {

    /** The page made for the position (the pager makes the one in view and those beside it). */
    static PhotoViewerFragment fragment(PhotoGalleryActivity gallery, int position) {
        // The cast means every gallery tested through these helpers must page with
        // PhotoViewerFragment.
        return (PhotoViewerFragment) gallery.pager.getAdapter().instantiateItem(gallery.pager, position);
    }

    static View page(PhotoGalleryActivity gallery, int position) {
        return fragment(gallery, position).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static PhotoPagerImageView photo(View page) {
        return (PhotoPagerImageView) page.findViewById(R.id.photo);
    }

    static SlidingPanel panel(View page) {
        return (SlidingPanel) page.findViewById(R.id.photo_panel);
    }

    /** Opens the gallery of that dashboard row, as a tap on the row does. */
    static PhotoGalleryActivity openFromDashboard(int row) {
        Dashboard dashboard = start(Dashboard.class, null);
        ListView rows = DashboardTest.rows(dashboard);
        rows.performItemClick(rows.getChildAt(row), row, row);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        Class<? extends Activity> screen;
        try {
            // The class is loaded by the name in the intent, so no table of rows to gallery
            // classes is needed. A missing class becomes an assertion failure instead of a checked
            // exception.
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Only rows 0 to 8 go through here. Row 9 starts Gallery81995, whose content is the grid
        // tested in ThumbnailGridTest.
        return (PhotoGalleryActivity) start(screen, intent);
    }

    static void tap(View view) {
        // Down and up at the same point with no move make one tap; the 40 frames after it move the
        // clock 640 ms in 16 ms steps.
        send(view, MotionEvent.ACTION_DOWN, 100, 100);
        send(view, MotionEvent.ACTION_UP, 100, 100);
        // The tap is confirmed once no second tap can follow; the panel then slides.
        runFrames(40);
    }

    @Test
    public void eachGalleryShowsItsPhotosWithTitleAndCaption() throws Exception {
        for (int row = 0; row < 9; row++) {
            final PhotoGalleryActivity gallery = openFromDashboard(row);
            String name = gallery.getClass().getSimpleName();
            // The array names are built from the class name, so Gallery81983 looks up
            // Gallery81983_photo_files and so on. getIdentifier returns 0 when no such array
            // exists, and getStringArray then throws.
            int files = gallery.getResources().getIdentifier(name + "_photo_files", "array", gallery.getPackageName());
            int titles = gallery.getResources().getIdentifier(name + "_photo_titles", "array", gallery.getPackageName());
            int captions = gallery.getResources().getIdentifier(name + "_photo_captions", "array", gallery.getPackageName());
            for (int position = 0; position < 2; position++) {
                // Each page is made current first so that it has a view and its photo starts
                // loading. Only positions 0 and 1 are checked.
                gallery.pager.setCurrentItem(position);
                final View page = page(gallery, position);
                idleUntil(() -> photo(page).getDrawable() != null);
                assertEquals(gallery.getResources().getStringArray(titles)[position], text(page, R.id.photo_title));
                assertEquals(gallery.getResources().getStringArray(captions)[position], text(page, R.id.photo_caption));
                // substring(7) drops the seven letters of "Gallery". For Gallery81983 the expected
                // path is Gallery81983/gallery_573758_421413_81983/ followed by the file name.
                assertEquals(name + "/gallery_573758_421413_" + name.substring(7) + "/" + gallery.getResources().getStringArray(files)[position],
                        fragment(gallery, position).getAssetPath());
                // The photo is fitted into the page: 480 x 320 across a page 411 wide.
                assertEquals(480, photo(page).getDrawable().getIntrinsicWidth());
                // The one pixel tolerance absorbs float rounding in the fitted rectangle.
                assertEquals(411f, photo(page).getBitmapRect().width(), 1f);
            }
        }
    }

    @Test
    public void aCachedPhotoIsFittedOnceThePageHasItsSize() throws Exception {
        // This first start only loads photo 0, so that the second start finds it already cached.
        Gallery81988 gallery = start(Gallery81988.class, new Intent());
        final View page = page(gallery, 0);
        idleUntil(() -> photo(page).getDrawable() != null);

        // Given before the page has a size, the photo waits for the layout.
        gallery = start(Gallery81988.class, new Intent());
        // There is no idleUntil here: the width must already be 411 once setup has laid the page
        // out.
        assertEquals(411f, photo(page(gallery, 0)).getBitmapRect().width(), 1f);
    }

    @Test
    public void aTapHidesThePanelForLaterPagesTooAndASecondShowsIt() throws Exception {
        Gallery81984 gallery = (Gallery81984) openFromDashboard(1);
        View first = page(gallery, 0);
        assertEquals(View.VISIBLE, panel(first).getVisibility());

        tap(photo(first));
        assertEquals(View.GONE, panel(first).getVisibility());
        // visible is a flag on the activity, not on a page. That is why page 2, first built when
        // the pager moves to position 1, also starts with its panel gone.
        assertFalse(gallery.visible);
        gallery.pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel(page(gallery, 2)).getVisibility());

        // A tap on a different page flips the same activity flag back, so the panel shows again.
        tap(photo(page(gallery, 1)));
        assertEquals(View.VISIBLE, panel(page(gallery, 1)).getVisibility());
        assertTrue(gallery.visible);
    }

    @Test
    public void thePanelKeepsItsStateWhenTheViewIsSavedAndRestored() {
        Gallery81984 gallery = (Gallery81984) openFromDashboard(1);
        SlidingPanel panel = panel(page(gallery, 0));
        android.util.SparseArray<android.os.Parcelable> state = new android.util.SparseArray<>();
        panel.setOpen(false);
        // The panel's state is saved under its id, R.id.photo_panel, which is the key read and
        // replaced below.
        panel.saveHierarchyState(state);
        // Through a parcel, as the system keeps it.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        state.get(R.id.photo_panel).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        state.put(R.id.photo_panel, SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        // Opening the panel before restoring makes sure the closed, GONE state seen afterwards
        // came from the parcelled SavedState.
        panel.setOpen(true);
        panel.restoreHierarchyState(state);
        assertFalse(panel.isOpen());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theUpButtonGoesBackToTheDashboard() {
        Gallery81983 gallery = (Gallery81983) openFromDashboard(0);
        // DISPLAY_HOME_AS_UP is a bit flag, so it is tested by masking the display options.
        assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertEquals(Dashboard.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
