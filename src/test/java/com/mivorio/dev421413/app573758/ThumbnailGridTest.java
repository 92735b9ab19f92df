/*
 * A Robolectric test of Gallery81995's thumbnail grid and the viewer it opens. Every index file
 * must have a cell, and thumbnails are sized to a third of the 411 pixel width. Tapping a cell
 * must start Gallery81995_Content at that position through the index_position extra. It reuses
 * GalleriesTest's page, text and photo helpers on the viewer's pager.
 */
package com.mivorio.dev421413.app573758;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.mivorio.dev421413.app573758.GalleriesTest.*;
import static com.mivorio.dev421413.app573758.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class ThumbnailGridTest {

    static GridView grid(Gallery81995 gallery) {
        return (GridView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
    }

    static ImageView cell(GridView grid, int position) {
        return (ImageView) grid.getChildAt(position).findViewById(R.id.thumbnail);
    }

    @Test
    public void theGridOpensTheTappedPhotoInTheViewer() throws Exception {
        Gallery81995 gallery = start(Gallery81995.class, new Intent());
        final GridView grid = grid(gallery);
        // Every cell must be a child at once, which assumes the whole grid fits on the 1000 dp
        // tall screen.
        assertEquals(gallery.getResources().getStringArray(R.array.Gallery81995_photo_index_files).length, grid.getChildCount());
        idleUntil(() -> cell(grid, 0).getDrawable() != null && cell(grid, 1).getDrawable() != null && cell(grid, 2).getDrawable() != null);
        // Integer division: 411 / 3 gives 137, and the third cell's layout width must equal it
        // while its image stays 96 pixels wide.
        assertEquals(411 / 3, gallery.thumbnailSize);
        assertEquals(gallery.thumbnailSize, cell(grid, 2).getLayoutParams().width);
        assertEquals(96, cell(grid, 2).getDrawable().getIntrinsicWidth());

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        // With -1 as the default, a missing extra fails instead of passing as position 0.
        assertEquals(2, opened.getIntExtra("index_position", -1));
        // The viewer's class comes from the intent, and asSubclass fails at once if it is not
        // Gallery81995_Content.
        Gallery81995_Content viewer = (Gallery81995_Content) start(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Gallery81995_Content.class), opened);
        assertEquals(2, viewer.pager.getCurrentItem());
        View third = page(viewer, 2);
        assertEquals("Collection 3", text(third, R.id.photo_title));
        assertEquals("Collection, photo 3 of 3", text(third, R.id.photo_caption));

        viewer.pager.setCurrentItem(1);
        // The viewer opened at position 2; after moving to 1, the test waits for that page's photo
        // to load before reading its title.
        final View second = page(viewer, 1);
        idleUntil(() -> photo(second).getDrawable() != null);
        assertEquals("Collection 2", text(second, R.id.photo_title));
    }
}
