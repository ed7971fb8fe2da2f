/*
 * Drives the validate button of the set-password screen through sending a code, counting down and
 * re-enabling. A send result either starts the code timer on a new thread and locks the button, or
 * re-enables the phone field and shows a failure toast; each tick rewrites the button label, and
 * the finish message restores the button and phone field.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.core.util.ResourceUtil;
import com.lansalix.worker.R;

import org.json.JSONObject;

/**
 * UI updates for the set-password screen. 274 comes from SetPasswordSendCallback; 275 and 276
 * come from SetPasswordCountdownListener.
 */
class PasswordHandler extends Handler {
    final WSetPasswordActivity activity;

    PasswordHandler(WSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int count;
        String label;
        JSONObject result;
        switch (msg.what) {
            case 274:
                // Both password fields are drawn unselected while a code is pending and selected
                // again on 276.
                activity.passwordInput.setSelected(false);
                activity.confirmInput.setSelected(false);
                result = (JSONObject) msg.obj;
                if (result.optBoolean("success")) {
                    // Returning here skips the failure steps that follow the if.
                    new Thread(activity.codeTimer).start();
                    activity.validateButton.setBackgroundResource(R.drawable.btn_validate);
                    activity.validateButton.setTextColor(ResourceUtil.getColor(activity.activity, R.color.reset_pwd_time_text_color));
                    activity.validateButton.setClickable(false);
                    return;
                }
                activity.phoneView.setEnabled(true);
                activity.showToastById(R.string.validate_code_fail);
                break;
            case 275:
                // msg.obj must be a boxed Integer or the cast fails; it fills the placeholder of
                // phone_validate_format.
                count = (Integer) msg.obj;
                label = String.format(activity.activity.getResources().getString(R.string.phone_validate_format), count);
                activity.validateButton.setText(label);
                break;
            case 276:
                activity.passwordInput.setSelected(true);
                activity.confirmInput.setSelected(true);
                activity.validateButton.setBackgroundResource(R.drawable.btn_validate_active);
                activity.validateButton.setTextColor(ResourceUtil.getColor(activity.activity, R.color.white));
                activity.validateButton.setClickable(true);
                activity.validateButton.setText(activity.activity.getResources().getString(R.string.phone_validate));
                activity.phoneView.setEnabled(true);
                break;
            default:
        }
    }
}
