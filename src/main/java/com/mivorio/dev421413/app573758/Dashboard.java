/*
 * Shows the galleries through SelectorListAdapter in a plain ListView. A tap starts the screen
 * named at the row's index in activity_000_classes. The adapter is created in onCreate and
 * recycled in onDestroy. The action bar's Share item uses a ShareActionProvider that asks this
 * activity, as its ShareEligibility, whether sharing is allowed.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The start screen: a row for each gallery, which a tap opens, and Share in the action bar.
 */
public final class Dashboard extends SherlockFragmentActivity
        implements ClassNameProvider, ShareEligibility, AdapterView.OnItemClickListener {
    /**
     * Set in onCreate, so onDestroy can rely on it not being null.
     */
    private SelectorListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SelectorListAdapter(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    protected void onDestroy() {
        // Recycled before super.onDestroy, while the activity the adapter was built with still
        // exists.
        adapter.recycle();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ShareActionProvider shareProvider = new ShareActionProvider(this);
        // The provider queries this activity for eligibility, and isEligible here always answers
        // true.
        shareProvider.eligibility = this;
        menu.add(Menu.NONE, R.id.menu_share, Menu.NONE, R.string.share)
                .setActionProvider(shareProvider)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * The app may always be shared.
     */
    @Override
    public boolean isEligible() {
        return true;
    }

    /**
     * The class names of the rows' screens, in the order of the rows.
     */
    @Override
    public String[] getClassNamesArray(Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the class-name array directly, so the array must name a class
        // for every row the adapter shows, in the same order.
        Intent intent = new Intent().setClassName(this, getClassNamesArray(this)[position]);
        ActivityLauncher.startActivity(this, intent);
    }
}
