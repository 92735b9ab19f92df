package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;

/**
 * Where a screen sits in the app: its up target is the parent that the manifest gives it.
 */
public final class AppPlacementApi {
    /**
     * Null when the manifest names no parent for the activity.
     */
    public static Intent getUpTarget(Activity activity) {
        return NavUtils.getParentActivityIntent(activity);
    }
}
