package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

class MyGenderUpdateCallback implements ResponseCallback {
    final WMyFragment fragment;
    /**
     * The requested gender, applied locally only after the server reports success.
     */
    final int gender;

    MyGenderUpdateCallback(WMyFragment fragment, int i) {
        this.fragment = fragment;
        this.gender = i;
    }

    /**
     * Both outcomes are posted through runOnUiThread because they show toasts or change views.
     */
    @Override
    public void onError(int i, String s) {
        fragment.getActivity().runOnUiThread(new MyGenderErrorToastTask(this, s));
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        fragment.getActivity().runOnUiThread(new MyGenderResultTask(this, jsonobject));
    }
}
