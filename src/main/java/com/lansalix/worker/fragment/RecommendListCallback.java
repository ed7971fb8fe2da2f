/*
 * Runs in the network callback and never touches views itself. Rows go through
 * WWorkInfoFragment.handler, and toasts are posted with runOnUiThread.
 */
package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * Answers the home tab's pull-down (what 1) and load-more (what 2) requests. The rows go to the
 * handler under what; failures are toasted on the UI thread and end the indicators.
 */
class RecommendListCallback implements ResponseCallback {
    final WWorkInfoFragment fragment;
    final int what;

    RecommendListCallback(WWorkInfoFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        fragment.getActivity().runOnUiThread(new MessageToastTask(this, errorMessage));
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // A null array, which is what a missing "data" gives, makes WorkInfoHandler only close
            // the header under 1 or the footer under 2.
            fragment.handler.obtainMessage(what, response.optJSONArray("data")).sendToTarget();
        } else {
            // ErrorToastResetTask gets the whole response, not just a text.
            fragment.getActivity().runOnUiThread(new ErrorToastResetTask(this, response));
        }
    }
}
