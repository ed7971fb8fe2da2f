/*
 * Holds one message for posting as a Runnable. run shows it as a toast on the parent's fragment
 * activity and changes no other state.
 */
package com.lansalix.worker.fragment;

import com.lansalix.core.util.ToastUtils;

/**
 * Shows the failure text from UnreadCountCallback.onError unchanged.
 */
class OrderMessageToastTask implements Runnable {
    /**
     * Kept only to reach its fragment's activity.
     */
    final UnreadCountCallback parent;
    final String message;

    OrderMessageToastTask(UnreadCountCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(parent.fragment.getActivity(), message);
    }
}
