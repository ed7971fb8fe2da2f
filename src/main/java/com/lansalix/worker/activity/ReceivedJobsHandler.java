/*
 * Applies job pages to the received-jobs screen on the handler's thread. Message 1 replaces the
 * whole list with the new array and refreshes the adapter. Message 2 appends a further page, or
 * only ends the load-more state when the page is empty. A null array does nothing in either case.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class ReceivedJobsHandler extends Handler {

    final WReceivedJobsActivity activity;

    ReceivedJobsHandler(WReceivedJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            // 1: first page loaded
            case 1:
                if (msg.obj != null) {
                    activity.jobs = (JSONArray) msg.obj;
                    // Both branches call updateAdapter, so an empty first page still replaces the
                    // list shown.
                    if (activity.jobs.length() == 0) {
                        activity.updateAdapter();
                    } else {
                        activity.updateAdapter();
                    }
                }
                break;
            // 2: next page loaded
            case 2:
                if (msg.obj != null) {
                    JSONArray page = (JSONArray) msg.obj;
                    if (page.length() == 0) {
                        activity.refreshLayout.finishLoadMore(0);
                    } else if (page.length() > 0 && page.length() < 10) {
                        activity.appendJobs(page);
                    } else {
                        activity.appendJobs(page);
                    }
                }
                break;
            default:
                break;
        }
    }
}
