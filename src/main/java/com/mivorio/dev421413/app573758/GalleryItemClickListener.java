/*
 * Opens the Gallery81995_Content activity when an item in the gallery grid is tapped, passing the
 * tapped position as the index_position extra.
 */
package com.mivorio.dev421413.app573758;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery81995 gallery; // gallery reference

    GalleryItemClickListener(Gallery81995 parent) {
        gallery = parent;
    }

    // Call viewer activity if thumbnail clicked
    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        try {
            // The class is looked up by name at run time. If it is absent, the click does nothing.
            Class<?> gc = Class.forName("com.mivorio.dev421413.app573758.Gallery81995_Content");
            Intent i = new Intent(gallery, gc);
            // If a viewer is already in the task, this closes the activities above it rather than
            // stacking another copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("index_position", position);
            ActivityLauncher.startActivity(gallery, i);
        } catch (ClassNotFoundException e) {
            // Viewer class unavailable; nothing to open
        }
    }
}
