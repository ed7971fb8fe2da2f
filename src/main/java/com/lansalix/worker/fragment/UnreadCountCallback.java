package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class UnreadCountCallback implements ResponseCallback {
    final WOrderFragment fragment;

    UnreadCountCallback(WOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
        fragment.getActivity().runOnUiThread(new OrderMessageToastTask(this, s));
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.optBoolean("success")) {
            // "data" holds the unread count, and optInt gives 0 when it is absent.
            int unreadCount = jsonobject.optInt("data");
            // The static unreadListener is called on this callback's thread, not through
            // runOnUiThread.
            WOrderFragment.unreadListener.onUnreadCount(unreadCount);
        } else {
            fragment.getActivity().runOnUiThread(new OrderErrorToastTask(this, jsonobject));
        }
    }
}
