/*
 * Answers an unread-count request by handing the count to WOrderFragment's static unreadListener.
 * Network errors and rejected answers each go to their own task through runOnUiThread.
 */
package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class UnreadCountCallback implements ResponseCallback {
    final WOrderFragment fragment;

    UnreadCountCallback(WOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        fragment.getActivity().runOnUiThread(new OrderMessageToastTask(this, errorMessage));
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // "data" holds the unread count, and optInt gives 0 when it is absent.
            int unreadCount = response.optInt("data");
            // The static unreadListener is called on this callback's thread, not through
            // runOnUiThread.
            WOrderFragment.unreadListener.onUnreadCount(unreadCount);
        } else {
            // A rejected answer passes the whole response, while a network error passes only its
            // text.
            fragment.getActivity().runOnUiThread(new OrderErrorToastTask(this, response));
        }
    }
}
