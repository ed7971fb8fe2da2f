/*
 * Handles the logout confirmation: confirming clears the user, unread count, push alias and saved
 * password, opens the login screen and finishes settings; cancelling only dismisses the dialog.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.dialog.ConfirmListener;
import com.lansalix.worker.fragment.WOrderFragment;

class ExitConfirmListener implements ConfirmListener {
    final WSettingActivity activity;

    ExitConfirmListener(WSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AppConfig.user = null;
        WOrderFragment.dispatchUnreadCount(0);
        AppConfig.clearPushAlias(activity.getBaseContext());
        PrefsUtils.remove(activity.activity, "pwd");
        activity.intent.setClass(activity, WLoginActivity.class);
        activity.startActivity(activity.intent);
        // All four tab refresh flags are set so each tab reloads after the next login.
        AppConstants.tabRefreshFlags = new boolean[]{true, true, true, true};
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.exitDialog.dismiss();
    }
}
