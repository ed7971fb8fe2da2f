/*
 * Drives the verification-code button of the reset-password screen from messages. Message 274
 * carries the code-request reply: on success it starts the countdown thread and locks the button,
 * and on failure it re-enables the phone field and toasts. Message 275 rewrites the button label
 * with the current second, and 276 restores the active button, its default text and the phone
 * field.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.R;

import org.json.JSONObject;

class ResetPasswordHandler extends Handler {

    final WResetPasswordActivity activity;

    ResetPasswordHandler(WResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 274: result of the validation code request
            case 274:
                JSONObject response = (JSONObject) msg.obj;
                if (response.optBoolean("success")) {
                    // A new Thread is started around the same countdownTimer object each time a
                    // code request succeeds.
                    new Thread(activity.countdownTimer).start();
                    activity.validateButton
                            .setBackgroundResource(R.drawable.btn_validate);
                    // The button stays unclickable until message 276 arrives, either from the
                    // countdown's finish or from a failed send.
                    activity.validateButton.setClickable(false);
                } else {
                    activity.phoneEdit.setEnabled(true);
                    activity.showToastById(R.string.validate_code_fail);
                }
                break;
            // 275: countdown tick
            case 275:
                // obj is unboxed from the Integer put there by ResetCountdownListener; a tick of
                // 42, for example, is formatted into phone_validate_format for the button label.
                int second = (Integer) msg.obj;
                String validate = String.format(activity.thisActivity
                        .getResources().getString(R.string.phone_validate_format), second);
                activity.validateButton.setText(validate);
                break;
            // 276: countdown finished
            case 276:
                activity.validateButton
                        .setBackgroundResource(R.drawable.btn_validate_active);
                activity.validateButton.setClickable(true);
                activity.validateButton.setText(activity.thisActivity
                        .getResources().getString(R.string.phone_validate));
                activity.phoneEdit.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
