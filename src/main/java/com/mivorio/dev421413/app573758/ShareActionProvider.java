/*
 * Gives no action view and always reports a submenu, so the menu fills the submenu through
 * onPrepareSubMenu. That method reloads the share activities from the named ShareTargetModel and
 * adds one item per activity, using its index as the item id and order. All items share one click
 * listener. The ids match the list's indices, the numbers that ShareTargetModel.chooseIntent
 * takes.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The action bar's Share item: its submenu lists the activities that can take the app's share
 * text, each enabled only while the screen's ShareEligibility allows it.
 */
final class ShareActionProvider extends ActionProvider {
    static final String DEFAULT_SHARE_HISTORY = "share_history";

    /** The context that starts the chosen activity. */
    final Context context;
    /** The name of the ShareTargetModel. */
    final String modelName;
    /** Whether the items may be chosen; null disables them. */
    ShareEligibility eligibility;

    ShareActionProvider(Context context) {
        super(context);
        this.context = context;
        modelName = DEFAULT_SHARE_HISTORY;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first so that items from an earlier preparation do not pile up.
        subMenu.clear();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = ShareTargetModel.get(context, modelName).loadActivities();
        ShareMenuItemClickListener listener = new ShareMenuItemClickListener(this);
        // Checked once for all the items.
        boolean enabled = new ShareEligibilityAdapter(this).isEnabled();
        for (int i = 0; i < activities.size(); i++) {
            ResolveInfo activity = activities.get(i);
            // The item id is the index into the list that loadActivities has just stored in the
            // model, so the model must not reload between this point and the click.
            subMenu.add(Menu.NONE, i, i, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(listener)
                    .setEnabled(enabled);
        }
    }
}
