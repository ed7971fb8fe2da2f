package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * Carries the requested gender to the reply handling and moves both outcomes onto the UI thread
 * through runOnUiThread. Errors go to MyGenderErrorToastTask; every reply goes to
 * MyGenderResultTask, which checks success itself.
 */
class MyGenderUpdateCallback implements ResponseCallback {
    final WMyFragment fragment;
    /**
     * Requested value, written to the user only after a reply with success true.
     */
    final int gender;

    MyGenderUpdateCallback(WMyFragment fragment, int gender) {
        this.fragment = fragment;
        this.gender = gender;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        fragment.getActivity().runOnUiThread(new MyGenderErrorToastTask(this, errorMessage));
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.getActivity().runOnUiThread(new MyGenderResultTask(this, response));
    }
}
