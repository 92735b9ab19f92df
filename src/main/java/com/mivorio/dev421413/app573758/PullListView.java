/*
 * ListView used inside a PullToRefreshListView: public setEmptyView calls are sent to the
 * container, while setEmptyViewInternal lets the container reach ListView's own empty-view
 * handling.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class PullListView extends ListView implements EmptyViewMethodAccessor {
    final PullToRefreshListView refreshList;

    public PullListView(PullToRefreshListView container, Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshList = container;
    }

    @Override public void setEmptyViewInternal(View view) {
        super.setEmptyView(view);
    }

    /**
     * Overridden only to make the inherited protected method public.
     */
    @Override public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    /**
     * Forwarded to the container. Only setEmptyViewInternal reaches ListView's own setEmptyView,
     * bypassing this override.
     */
    @Override
    public void setEmptyView(View emptyView) {
        refreshList.setEmptyView(emptyView);
    }
}
