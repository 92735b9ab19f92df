/*
 * List adapter that takes each row from DashboardAdapter and sets its background by position. With
 * roundingMode 0 or maxItems 0, every row gets the default selector. Otherwise it uses either a
 * stretched set (top and middle) or a grouped set (single, top, middle, bottom). Both fields start
 * so that the rounded paths apply only once roundingMode is nonzero.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class SelectorListAdapter extends DashboardAdapter {
    private int roundingMode = 0;
    private int maxItems = 3;
    private int defaultBackgroundResId = R.drawable.dash_list_selector_holo_light_000;
    private int stretchedTopBackgroundResId = R.drawable.selector_panel_list_top_when_stretched_000;
    private int stretchedMiddleBackgroundResId = R.drawable.selector_panel_list_middle_when_stretched_000;
    private int singleItemBackgroundResId = R.drawable.selector_panel_list_single_000;
    private int topItemBackgroundResId = R.drawable.selector_panel_list_top_000;
    private int middleItemBackgroundResId = R.drawable.selector_panel_list_middle_000;
    private int bottomItemBackgroundResId = R.drawable.selector_panel_list_bottom_000;
    /**
     * Chooses the stretched set, which has no bottom or single variant.
     */
    private boolean stretchedBackground;

    public SelectorListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int index, View recycled, ViewGroup parent) {

        View view = super.getView(index, recycled, parent);
        // A null row from the superclass is returned unchanged.
        if (view != null) {
            if (roundingMode != 0 && maxItems != 0) {
                if (stretchedBackground) {
                    // Stretched: row 0 gets the top background and every later row, the last
                    // included, gets the middle one.
                    if (index == 0) {
                        view.setBackgroundResource(stretchedTopBackgroundResId);
                    } else {
                        view.setBackgroundResource(stretchedMiddleBackgroundResId);
                    }
                } else {
                    if (index == 0) {
                        // One row alone gets the single background rather than top.
                        if (getCount() == 1) {
                            view.setBackgroundResource(singleItemBackgroundResId);
                        } else {
                            view.setBackgroundResource(topItemBackgroundResId);
                        }
                    } else if (index == getCount() - 1) {
                        view.setBackgroundResource(bottomItemBackgroundResId);
                    } else {
                        view.setBackgroundResource(middleItemBackgroundResId);
                    }
                }
            } else {
                view.setBackgroundResource(defaultBackgroundResId);
            }
        }
        return view;
    }

}
