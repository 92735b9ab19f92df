/*
 * Decides whether the display counts as small, reading metrics from the activity's window when
 * given an activity and otherwise from the context's resources.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ActivityUtils {
	
	public static boolean isSmallScreen(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		if (context != null) {
			if (context instanceof Activity) {
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				
			} else {
				// Without an activity, fall back to the display metrics of the context's resources
				metrics = new DisplayMetrics();
				Resources resources = context.getResources();
		    	if (resources != null)
		    		metrics = resources.getDisplayMetrics();
			}
		}
	
		// A null context always yields false; otherwise a height of 480 pixels gives true and 501
		// gives false.
		return context != null && metrics != null && metrics.heightPixels <= 500;
	}
}
