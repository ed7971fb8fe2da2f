package com.lansalix.worker.fragment;

import android.content.Intent;
import android.view.View;

import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WSettingActivity;
import com.lansalix.worker.common.AppConfig;

/**
 * Opens WSettingActivity on click, or WLoginActivity when AppConfig.getUid() is 0. This is the
 * same uid-0 test the option listener uses to route to login.
 */
class MySettingClickListener implements View.OnClickListener {
    final WMyFragment fragment;

    MySettingClickListener(WMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The uid is read at click time, so a login that happened after the view was built is seen
        // here.
        if (AppConfig.getUid() == 0L) {
            intent.setClass(fragment.getActivity(), WLoginActivity.class);
        } else {
            intent.setClass(fragment.getActivity(), WSettingActivity.class);
        }
        fragment.startActivity(intent);
    }
}
