/*
 * Shows the reply's "msg" field as a toast. When the parent's what is 1 or 2, it also ends both
 * the refresh and the load-more indicators with no delay.
 */
package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;

class ErrorToastResetTask implements Runnable {
    final RecommendListCallback parent;
    final JSONObject response;

    ErrorToastResetTask(RecommendListCallback parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    public void run() {
        ToastUtils.show(parent.fragment.getActivity(), response.optString("msg"));
        // Both values run the same two calls. Any other what shows only the toast and leaves the
        // indicators running.
        if (parent.what == 1) {
            parent.fragment.refreshLayout.finishRefresh(0);
            parent.fragment.refreshLayout.finishLoadMore(0);
        }
        if (parent.what == 2) {
            parent.fragment.refreshLayout.finishRefresh(0);
            parent.fragment.refreshLayout.finishLoadMore(0);
        }
    }
}
