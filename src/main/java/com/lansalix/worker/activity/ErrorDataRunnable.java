/*
 * When a received-jobs reply reports failure, ends both the refresh and load-more states of the
 * list and shows the reply's "data" field, not "msg", as the toast text.
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

class ErrorDataRunnable implements Runnable {

    final JobsListCallback owner;
    final JSONObject response;

    ErrorDataRunnable(JobsListCallback owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.activity.refreshLayout.finishRefresh(0);
        owner.activity.refreshLayout.finishLoadMore(0);
        owner.activity.showToast(response.optString("data"));
    }
}
