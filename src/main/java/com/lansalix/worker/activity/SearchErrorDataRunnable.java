/*
 * On a search reply whose "success" is false, ends refresh and load-more on the search list and
 * toasts the reply's "data" field rather than "msg".
 */
package com.lansalix.worker.activity;

import org.json.JSONObject;

class SearchErrorDataRunnable implements Runnable {

    final SearchCallback owner;
    final JSONObject response;

    SearchErrorDataRunnable(SearchCallback owner, JSONObject response) {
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
