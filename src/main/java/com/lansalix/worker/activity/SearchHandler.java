/*
 * Applies search pages to the search screen. Message 1 replaces searchResults with the new array
 * and shows it. Message 2 appends a further page, or only ends load-more when the page is empty.
 * Messages with a null array do nothing.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class SearchHandler extends Handler {

    final WSearchActivity activity;

    SearchHandler(WSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            // 1: first page loaded
            case 1:
                if (msg.obj != null) {
                    // SearchResultClickListener also reads searchResults, to look up a tapped
                    // row's distance.
                    activity.searchResults = (JSONArray) msg.obj;
                    if (activity.searchResults.length() == 0) {
                        activity.showResults();
                    } else {
                        activity.showResults();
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
                        activity.appendResults(page);
                    } else {
                        activity.appendResults(page);
                    }
                }
                break;
            default:
                break;
        }
    }
}
