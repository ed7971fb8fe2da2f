package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.model.GenderType;

/**
 * Applies a gender-update reply on the UI thread. On success it stores the requested gender on
 * AppConfig.user and shows its label; otherwise it toasts the reply's "msg".
 */
class MyGenderResultTask implements Runnable {
    final MyGenderUpdateCallback parent;
    final JSONObject response;

    MyGenderResultTask(MyGenderUpdateCallback parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.optBoolean("success")) {
            AppConfig.user.setGender(parent.gender);
            // Any value other than GenderType.Male's gets R.string.women, so an unexpected value
            // is also labelled that way.
            int genderResId = (parent.gender == GenderType.Male.value()) ? R.string.man : R.string.women;
            parent.fragment.genderText.setText(genderResId);
        } else {
            String msg = response.optString("msg");
            ToastUtils.show(parent.fragment.getActivity(), msg);
        }
    }
}
