/*
 * Updates the validate button of the login-validation screen through the code-sending cycle: 274
 * carries the send response, 275 a countdown value for the label, and 276 the end of the countdown
 * or a failed send, which re-enables the button and phone field.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.R;

import org.json.JSONObject;

class ValidateHandler extends Handler {
    final WValidateLoginActivity activity;

    ValidateHandler(WValidateLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int count;
        String label;
        JSONObject result;
        switch (msg.what) {
            case 274:
                result = (JSONObject) msg.obj;
                if (result.optBoolean("success")) {
                    // countdownTimer is the runnable started here. LoginCallback stops it with
                    // setRunning(false).
                    new Thread(activity.countdownTimer).start();
                    activity.validateButton.setBackgroundResource(R.drawable.btn_validate);
                    activity.validateButton.setClickable(false);
                } else {
                    // A rejected send unlocks the phone field so the number can be corrected, and
                    // leaves the button as it was.
                    activity.phoneEdit.setEnabled(true);
                    activity.showToastById(R.string.validate_code_fail);
                }
                break;
            case 275:
                // msg.obj must be a boxed Integer, as ValidateCountdownListener sends it.
                count = (Integer) msg.obj;
                label = String.format(activity.activity.getResources().getString(R.string.phone_validate_format), count);
                activity.validateButton.setText(label);
                break;
            case 276:
                activity.validateButton.setBackgroundResource(R.drawable.btn_validate_active);
                activity.validateButton.setClickable(true);
                activity.validateButton.setText(activity.activity.getResources().getString(R.string.phone_validate));
                activity.phoneEdit.setEnabled(true);
                break;
        }
    }
}
