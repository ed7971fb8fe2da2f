/*
 * Holds one message so it can be posted as a Runnable. run only shows it as a toast on the
 * parent's fragment activity and changes no other state.
 */
package com.lansalix.worker.fragment;

import com.lansalix.core.util.ToastUtils;

/**
 * Shows the failure text from MyHeadImageUpdateCallback.onError as given.
 */
class MyErrorToastTask implements Runnable {
    /**
     * Kept only to reach its fragment's activity.
     */
    final MyHeadImageUpdateCallback parent;
    final String message;

    MyErrorToastTask(MyHeadImageUpdateCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(parent.fragment.getActivity(), message);
    }
}
