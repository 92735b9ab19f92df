/*
 * Fills PullToRefreshBase with a PullListView built from the same attributes. It tells the base
 * when the list is at its top, so that a pull may start, and lets an empty view share the vertical
 * layout below the header.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * Pull to refresh over a ListView (a PullListView). It can be made from a layout file.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new PullListView(this, context, attrs);
        // The attributes may carry this control's id, which the list must not share.
        list.setId(View.NO_ID);
        return list;
    }

    /**
     * The list is at its top when its first row shows whole, or when it is empty.
     */
    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        // Example: position 0 with the first child's top at -5 means the row is partly scrolled
        // off, so no pull. With a nonzero count but no rows laid out yet, first is null and the
        // answer is false.
        return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0);
    }

    /**
     * Places the empty view in this control, under the header, and hands it to the list.
     */
    public void setEmptyView(View emptyView) {
        ViewParent parent = emptyView.getParent();
        // A view that is already in this control is not added again, so a second call keeps one
        // copy.
        if (parent != this) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            // Index 1 puts it right after the header, ahead of the list, and weight 1 shares the
            // space left with the list.
            addView(emptyView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        ((PullListView) getRefreshableView()).setEmptyViewInternal(emptyView);
    }
}
