package com.mivorio.dev421413.app573758;

import android.view.View;

/**
 * Lets a list's container set the list's own empty view.
 * The setEmptyViewInternal() method bypasses the list's setEmptyView, which forwards to the container.
 */
public interface EmptyViewMethodAccessor {
	/**
	 * Receives the empty view, which the container has already placed.
	 */
	public void setEmptyViewInternal(View emptyView);
}
