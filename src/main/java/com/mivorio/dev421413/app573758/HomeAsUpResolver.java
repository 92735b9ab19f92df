/*
 * Decides once whether home-as-up applies and caches the answer for later calls.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.support.v4.app.NavUtils;

public final class HomeAsUpResolver {
    private boolean homeAsUpEnabled;
    private boolean homeAsUpResolved;

    public boolean shouldUseHomeAsUp(Activity activity, String homeAsUp) {
        if(!homeAsUpResolved) {
            // Enabled unless homeAsUp is "none" and the activity has no parent intent; a null
            // homeAsUp counts as enabled.
            homeAsUpEnabled = !"none".equals(homeAsUp) || (NavUtils.getParentActivityIntent(activity) != null);
            homeAsUpResolved = true;
        }
        // After the first call, the arguments are ignored and the cached value is returned.
        return this.homeAsUpEnabled;
    }
}
