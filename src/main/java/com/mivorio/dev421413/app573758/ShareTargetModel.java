/*
 * Keeps one instance per name in a static map. Each instance holds the application context, the
 * last share intent built by MarketUtils and the activities that resolve it. loadActivities must
 * run before chooseIntent: it rebuilds both, and chooseIntent copies that intent and points it at
 * the activity at the given position.
 */
package com.mivorio.dev421413.app573758;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's share intent and the activities that can take it; one model per name.
 */
final class ShareTargetModel {
    /**
     * Guarded by the synchronized get; nothing here ever removes an entry.
     */
    private static final Map<String, ShareTargetModel> models = new HashMap<String, ShareTargetModel>();

    private final Context context;
    private Intent shareIntent;
    private List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

    private ShareTargetModel(Context context) {
        this.context = context;
    }

    static synchronized ShareTargetModel get(Context context, String name) {
        ShareTargetModel model = models.get(name);
        if (model == null) {
            // The application context is kept rather than the caller's, so a cached model does not
            // hold an Activity.
            model = new ShareTargetModel(context.getApplicationContext());
            models.put(name, model);
        }
        return model;
    }

    /**
     * Looks the activities up again; chooseIntent counts from this list.
     */
    List<ResolveInfo> loadActivities() {
        shareIntent = MarketUtils.createShareIntent(context);
        // Flags 0 asks for no extra match filtering.
        activities = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        return activities;
    }

    /**
     * The share intent aimed at the activity at that index of the list, or null past its end.
     */
    Intent chooseIntent(int index) {
        // Before any load the list is empty, so every index gives null.
        if (index < 0 || index >= activities.size()) {
            return null;
        }
        ActivityInfo target = activities.get(index).activityInfo;
        // Copying leaves shareIntent without a target for later choices.
        Intent intent = new Intent(shareIntent);
        intent.setComponent(new ComponentName(target.packageName, target.name));
        return intent;
    }
}
