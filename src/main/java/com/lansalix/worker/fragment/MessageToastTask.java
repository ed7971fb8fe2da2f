/*
 * Shows the given error text as a toast. It then ends both the refresh and the load-more
 * indicators of the fragment's refresh layout with no delay, whichever of them was running.
 */
package com.lansalix.worker.fragment;

import com.lansalix.core.util.ToastUtils;

class MessageToastTask implements Runnable {
    final RecommendListCallback parent;
    final String errorMessage;

    MessageToastTask(RecommendListCallback parent, String errorMessage) {
        this.parent = parent;
        this.errorMessage = errorMessage;
    }

    public void run() {
        ToastUtils.show(parent.fragment.getActivity(), errorMessage);
        parent.fragment.refreshLayout.finishRefresh(0);
        parent.fragment.refreshLayout.finishLoadMore(0);
    }
}
