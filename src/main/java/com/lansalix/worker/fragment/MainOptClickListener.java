/*
 * Routes a click on an option view by the numeric tag set on that view. Tag 1 opens
 * WBrowsingHistoryActivity and tag 3 opens WMyConcernActivity, each sending a user whose uid is 0
 * to WLoginActivity instead. Tag 2 opens WNearWorksActivity with no uid check.
 */
package com.lansalix.worker.fragment;

import android.content.Intent;
import android.view.View;

import com.lansalix.worker.activity.WBrowsingHistoryActivity;
import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WMyConcernActivity;
import com.lansalix.worker.activity.WNearWorksActivity;
import com.lansalix.worker.common.AppConfig;

class MainOptClickListener implements View.OnClickListener {
    final MainOptFragment fragment;

    MainOptClickListener(MainOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must be set and must parse as a long after trimming. A missing tag throws
        // NullPointerException and non-numeric text throws NumberFormatException, and neither is
        // caught here. Tags other than 1 to 3 start nothing.
        long tag = Long.parseLong(view.getTag().toString().trim());
        Intent intent = new Intent();
        if (tag == 1) {
            if (AppConfig.getUid() == 0L) {
                intent.setClass(fragment.getActivity(), WLoginActivity.class);
            } else {
                intent.setClass(fragment.getActivity(), WBrowsingHistoryActivity.class);
            }
            fragment.startActivity(intent);
        } else if (tag == 2) {
            intent.setClass(fragment.getActivity(), WNearWorksActivity.class);
            fragment.startActivity(intent);
        } else if (tag == 3) {
            if (AppConfig.getUid() == 0L) {
                intent.setClass(fragment.getActivity(), WLoginActivity.class);
            } else {
                intent.setClass(fragment.getActivity(), WMyConcernActivity.class);
            }
            fragment.startActivity(intent);
        }
    }
}
