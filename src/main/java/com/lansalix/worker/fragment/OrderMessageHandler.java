package com.lansalix.worker.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

import com.lansalix.core.util.ToastUtils;

/**
 * Applies list results to WOrderFragment. Code 1 replaces jobs and calls updateList, code 2
 * appends a page through appendJobs, and code 3 ends both indicators and toasts the text. Because
 * dispatchMessage is overridden, the same switch runs for sent and directly dispatched messages.
 */
class OrderMessageHandler extends Handler {
    final WOrderFragment fragment;

    OrderMessageHandler(WOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 1:
                // A null array ends only the refresh indicator and keeps the current jobs.
                if (message.obj == null) {
                    fragment.refreshLayout.finishRefresh(0);
                } else {
                    fragment.jobs = (JSONArray) message.obj;
                    // Empty and non-empty arrays both call updateList, so an empty reply still
                    // replaces jobs.
                    if (fragment.jobs.length() == 0) {
                        fragment.updateList();
                    } else {
                        fragment.updateList();
                    }
                }
                break;
            case 2:
                if (message.obj == null) {
                    fragment.refreshLayout.finishLoadMore(0);
                } else {
                    JSONArray array = (JSONArray) message.obj;
                    // An empty page only ends load-more, and appendJobs is not called.
                    if (array.length() == 0) {
                        fragment.refreshLayout.finishLoadMore(0);
                    } else {
                        // Both branches call appendJobs, so a page of 3 rows and a page of 10 rows
                        // are handled alike.
                        if (array.length() > 0 && array.length() < 10) {
                            fragment.appendJobs(array);
                        } else {
                            fragment.appendJobs(array);
                        }
                    }
                }
                break;
            case 3:
                fragment.refreshLayout.finishLoadMore(0);
                fragment.refreshLayout.finishRefresh(0);
                // String.valueOf turns a null obj into the text "null" instead of throwing.
                ToastUtils.show(fragment.getActivity(), String.valueOf(message.obj));
                break;
        }
    }
}
