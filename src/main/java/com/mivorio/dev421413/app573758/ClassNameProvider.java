package com.mivorio.dev421413.app573758;

import android.content.Context;

/**
 * Interface that represents an object that provides an array of class names.
 */
public interface ClassNameProvider {

	/**
	 * The context is passed in so implementations can resolve the names from it.
	 */
	public String[] getClassNamesArray(Context context);
	
}
