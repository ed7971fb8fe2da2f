/*
 * Puts the project detail screen into its joined state on the UI thread, mirroring
 * ExitSuccessRunnable. The join button is hidden, the exit label is shown and clickable, the
 * contact phone row becomes clickable in blue with its icon shown, and joined becomes true. Unlike
 * the exit path, no reload follows.
 */
package com.lansalix.worker.activity;

import android.view.View;

import com.lansalix.worker.R;

class JoinSuccessRunnable implements Runnable {

    final JoinProjectCallback callback;

    JoinSuccessRunnable(JoinProjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.joinButton.setText(R.string.exit_project);
        // returnFlag 1 marks a join, as opposed to 3 after an exit.
        callback.activity.returnFlag = 1;
        callback.activity.joinButton.setVisibility(View.GONE);
        callback.activity.exitText.setVisibility(View.VISIBLE);
        callback.activity.overText.setVisibility(View.GONE);
        callback.activity.exitText.setClickable(true);
        callback.activity.exitText
                .setBackgroundResource(R.drawable.bg_pale_with_conner_3);
        callback.activity.exitText.setText("退出");
        callback.activity.exitText.setTextColor(callback.activity.getResources().getColor(
                R.color.common_text_color_pale));
        callback.activity.phoneLayout.setClickable(true);
        callback.activity.contactsPhoneText.setTextColor(callback.activity.getResources().getColor(
                R.color.blue));
        callback.activity.phoneImage.setVisibility(View.VISIBLE);
        callback.activity.inquiryLayout.setClickable(true);
        callback.activity.joined = true;
    }
}
