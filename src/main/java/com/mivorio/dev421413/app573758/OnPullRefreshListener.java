/*
 * Single-method callback invoked when a pull-to-refresh is triggered.
 */
package com.mivorio.dev421413.app573758;

public interface OnPullRefreshListener {
    void onPullRefresh();
}
