/*
 * Shows the "msg" field of a reply passed from UnreadCountCallback as a toast on the fragment's
 * activity, and does nothing else.
 */
package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;

class OrderErrorToastTask implements Runnable {
    final UnreadCountCallback parent;
    final JSONObject response;

    OrderErrorToastTask(UnreadCountCallback parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        String msg = response.optString("msg");
        ToastUtils.show(parent.fragment.getActivity(), msg);
    }
}
