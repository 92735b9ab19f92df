package com.mivorio.dev421413.app573758;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for custom list implementation behind the Dashboard screen.
 */
final class DashboardViewHolder {
	/**
	 * Holds a row's child views so getView does not repeat findViewById. Each field is null if the
	 * layout lacks that id.
	 */
	TextView title = null;
	TextView subtitle = null;
	
	ImageView thumbnail = null;

	int position = 0;
}
