/*
 * Handles a share menu click by looking up the ShareTargetModel for the provider's context and
 * model name, then asking it for the intent matching the item id.
 */
package com.mivorio.dev421413.app573758;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Menu item click listener for sharing ..
 */
final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final ShareActionProvider provider;

    ShareMenuItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        ShareTargetModel service = ShareTargetModel.get(this.provider.context, this.provider.modelName);
        Intent launchIntent = service.chooseIntent(item.getItemId());
        if (launchIntent != null) {
            // A null intent starts nothing.
            this.provider.context.startActivity(launchIntent);
        }
        // Always true, so the click counts as handled even when no activity started.
        return true;
    }
}
