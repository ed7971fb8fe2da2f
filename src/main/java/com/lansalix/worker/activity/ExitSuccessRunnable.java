/*
 * Restores the project detail screen to its not-joined state on the UI thread. The join button
 * returns, the exit and over labels hide, and the contact phone row becomes unclickable and
 * greyed; the detail is then reloaded.
 */
package com.lansalix.worker.activity;

import android.view.View;

import com.lansalix.worker.R;

class ExitSuccessRunnable implements Runnable {

    final ExitProjectCallback callback;

    ExitSuccessRunnable(ExitProjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // returnFlag 3 marks an exit, against 1 set by JoinSuccessRunnable after a join.
        callback.activity.returnFlag = 3;
        callback.activity.joinState = 1;
        callback.activity.joinButton.setText("我要加入");
        callback.activity.exitText.setVisibility(View.GONE);
        callback.activity.overText.setVisibility(View.GONE);
        callback.activity.joinButton.setVisibility(View.VISIBLE);
        callback.activity.joinButton.setClickable(true);
        callback.activity.joinButton
                .setTextColor(callback.activity.self.getResources().getColor(R.color.blue));
        callback.activity.phoneLayout.setClickable(false);
        callback.activity.contactsPhoneText
                .setTextColor(callback.activity.getResources().getColor(
                        R.color.commen_line_right_font_color));
        callback.activity.inquiryLayout.setClickable(true);
        callback.activity.joined = false;
        callback.activity.phoneImage.setVisibility(View.GONE);
        // The reload comes last, so fresh detail data is fetched after the local controls have
        // been reset.
        callback.activity.loadDetail();
    }
}
