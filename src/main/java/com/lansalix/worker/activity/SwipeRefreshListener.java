/*
 * On a pull-to-refresh gesture, keeps the spinner showing and reloads the project detail.
 * JobDetailHideRunnable or ErrorMessageRunnable stops the spinner later.
 */
package com.lansalix.worker.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WProjectJobDetailActivity activity;

    SwipeRefreshListener(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadDetail();
    }
}
