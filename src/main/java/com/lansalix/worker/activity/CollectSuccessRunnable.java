/*
 * Runs on the UI thread after a successful collect: it switches the concern icon, updates the
 * detail activity's collect state and shows a confirmation toast.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;

class CollectSuccessRunnable implements Runnable {

    final CollectCallback callback;

    CollectSuccessRunnable(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.concernLogo
                .setImageResource(R.drawable.new_project_detail_concern);
        // The icon and concernState are changed together so that the screen and the stored state
        // agree.
        callback.activity.concernState = 1;
        callback.activity.sourceFlag = 0;
        ToastUtils.showResource(callback.activity.self, R.string.collection);
    }
}
