/*
 * Posted by MyGenderUpdateCallback.onError to the UI thread. It shows the failure message as a
 * toast and leaves the gender shown and stored unchanged.
 */
package com.lansalix.worker.fragment;

import com.lansalix.core.util.ToastUtils;

class MyGenderErrorToastTask implements Runnable {
    final MyGenderUpdateCallback parent;
    final String message;

    MyGenderErrorToastTask(MyGenderUpdateCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(parent.fragment.getActivity(), message);
    }
}
