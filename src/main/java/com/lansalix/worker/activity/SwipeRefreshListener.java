package com.lansalix.worker.activity;

import android.support.v4.widget.bu;

class SwipeRefreshListener implements bu {

    final WProjectJobDetailActivity activity;

    SwipeRefreshListener(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The spinner is turned on before the reload starts. The detail callback turns it off on
        // every reply.
        activity.refreshLayout.setRefreshing(true);
        activity.loadDetail();
    }
}
