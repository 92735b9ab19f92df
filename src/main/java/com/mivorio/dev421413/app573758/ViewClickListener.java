package com.mivorio.dev421413.app573758;

import android.view.View;

/**
 * Delegate interface for listening to view clicks.
 * The onViewClicked() method will be called when a view is clicked.
 */
public interface ViewClickListener {
	/**
	 * Receives the clicked view, so one listener can serve several views.
	 */
	public void onViewClicked(View v);
}
