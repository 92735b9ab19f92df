/*
 * Robolectric tests that setting a photo as wallpaper, from the options menu or by a long press on
 * a thumbnail, stores that bitmap in the shadow WallpaperManager and raises the screen's pending
 * flag. The flag stays up until an ACTION_WALLPAPER_CHANGED broadcast arrives, which must show
 * exactly one toast and clear it. reportChange plays the system's broadcast and counts toasts, and
 * setFromMenu checks that whole round for any gallery screen. A destroyed screen must show
 * nothing.
 */
package com.mivorio.dev421413.app573758;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static com.mivorio.dev421413.app573758.GalleriesTest.*;
import static com.mivorio.dev421413.app573758.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class WallpaperTest {

    static Bitmap wallpaper(GalleryActivity gallery) {
        // Reads what the shadow stored for the system wallpaper, so callers can compare pixels
        // with sameAs.
        return shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /** The system's part: it reports the change. Returns how many toasts the broadcast showed. */
    static int reportChange(GalleryActivity gallery) {
        // Counting from the current total keeps toasts from earlier steps out of the result.
        int before = ShadowToast.shownToastCount();
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling the main looper lets the broadcast reach the screen's receiver before the toasts
        // are counted.
        shadowOf(getMainLooper()).idle();
        return ShadowToast.shownToastCount() - before;
    }

    /** Sets the page in view as the wallpaper from the menu, and checks the whole round. */
    static void setFromMenu(PhotoGalleryActivity gallery, int position, Callable<Boolean> pending) throws Exception {
        gallery.pager.setCurrentItem(position);
        final View page = page(gallery, position);
        // The photo must be loaded before the menu action, because its drawable is the bitmap
        // compared with the wallpaper below.
        idleUntil(() -> photo(page).getDrawable() != null);
        assertFalse(pending.call());

        gallery.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.menu_set_wallpaper, 0);
        Bitmap shown = ((BitmapDrawable) photo(page).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(wallpaper(gallery)));
        assertTrue(pending.call());

        assertEquals(1, reportChange(gallery));
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        assertFalse(pending.call());
        // A second broadcast shows no toast, because the first one cleared the pending flag.
        assertEquals(0, reportChange(gallery));
    }

    @Test
    public void thePhotoInViewBecomesTheWallpaper() throws Exception {
        final Gallery81984 gallery84 = start(Gallery81984.class, new Intent());
        // Each screen keeps its flag under its own field name, so the callable reads the right
        // one.
        setFromMenu(gallery84, 1, () -> gallery84.wallpaperPending);
        final Gallery81983 gallery83 = start(Gallery81983.class, new Intent());
        setFromMenu(gallery83, 2, () -> gallery83.wallpaperRequested);
        final Gallery81995_Content viewer = start(Gallery81995_Content.class, new Intent());
        setFromMenu(viewer, 0, () -> viewer.wallpaperPending);
    }

    @Test
    public void aLongPressOnAThumbnailSetsItsPhoto() throws Exception {
        Gallery81995 gallery = start(Gallery81995.class, new Intent());
        GridView grid = ThumbnailGridTest.grid(gallery);
        // A long click at position 1 with id 1 should set the photo that is decoded from the asset
        // below.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        Bitmap photo = BitmapCache.decodeAsset(gallery, "Gallery81995/gallery_573758_421413_81995/photo_2.png");
        assertTrue(photo.sameAs(wallpaper(gallery)));
        assertTrue(gallery.wallpaperPending);
        assertEquals(1, reportChange(gallery));
        assertFalse(gallery.wallpaperPending);
    }

    @Test
    public void aClosedScreenNoLongerListens() {
        org.robolectric.android.controller.ActivityController<Gallery81984> controller =
                org.robolectric.Robolectric.buildActivity(Gallery81984.class).setup();
        Gallery81984 gallery = controller.get();
        gallery.wallpaperPending = true;
        // The flag is set before teardown, so only a receiver that is still registered could
        // toast.
        controller.pause().stop().destroy();
        assertEquals(0, reportChange(gallery));
    }
}
