/*
 * Updates the detail screen after a collection is cancelled. It shows the not-concerned icon, sets
 * concernState to 0 and sets sourceFlag to 1.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;

class CancelCollectionRunnable implements Runnable {

    final CancelCollectCallback callback;

    CancelCollectionRunnable(CancelCollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.concernLogo.setImageResource(R.drawable.new_project_detail_no_concern);
        callback.activity.concernState = 0;
        callback.activity.sourceFlag = 1;
    }
}
