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

    MyHeadImageUpdateCallback(WMyFragment fragment, String s) {
        this.fragment = fragment;
        this.tag = s;
    }

    @Override
    public void onError(int i, String s) {
        fragment.getActivity().runOnUiThread(new MyErrorToastTask(this, s));
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        fragment.getActivity().runOnUiThread(new MyHeadImageResultTask(this, jsonobject));
    }
}
