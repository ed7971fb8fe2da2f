/*
 * Gets the answer to a head-image update on the network callback. Both outcomes are wrapped in
 * Runnables and run through runOnUiThread, so that the results reach the UI from the UI thread.
 */
package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class MyHeadImageUpdateCallback implements ResponseCallback {
    final WMyFragment fragment;
    /**
     * The value sent to the server. It is stored on AppConfig.user only after a successful
     * response.
     */
    final String tag;

    MyHeadImageUpdateCallback(WMyFragment fragment, String headImage) {
        this.fragment = fragment;
        this.tag = headImage;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // errorMessage is passed unchanged to MyErrorToastTask. The fragment must be attached, or
        // getActivity() has no activity to post to.
        fragment.getActivity().runOnUiThread(new MyErrorToastTask(this, errorMessage));
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.getActivity().runOnUiThread(new MyHeadImageResultTask(this, response));
    }
}
