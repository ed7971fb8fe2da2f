package com.lansalix.worker.fragment;

import com.lansalix.core.util.ToastUtils;

/**
 * Shows the failure text from OrderActionCallback.onError unchanged.
 */
class OrderMessageToastTask implements Runnable {
    final OrderActionCallback parent;
    final String message;

    OrderMessageToastTask(OrderActionCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(parent.fragment.getActivity(), message);
    }
}
