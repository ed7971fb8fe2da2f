/*
 * Checks the amount typed in WAdvanceActivity on every change, against advanceMoney. The hint
 * under the field shows the maximum in gray, or an over-limit message in red. okButton is made
 * clickable only for a nonzero amount no larger than advanceMoney.
 */
package com.lansalix.worker.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lansalix.worker.R;
import com.lansalix.worker.login.ValidationUtils;

class AdvanceTextWatcher implements TextWatcher {

    final WAdvanceActivity activity;

    AdvanceTextWatcher(WAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field restores the maximum hint but leaves okButton's clickable state as it
        // was.
        if (TextUtils.isEmpty(activity.moneyInput.getText().toString())) {
            activity.canAdvanceText.setText(
                    String.format(activity.getResources().getString(R.string.max_advance),
                            String.valueOf(activity.advanceMoney)));
            activity.canAdvanceText.setTextColor(Color.GRAY);
        } else {
            // Text that is no amount, such as ".", counts as zero.
            String text = activity.moneyInput.getText().toString();
            double money = ValidationUtils.isDecimal(text) ? Double.valueOf(text) : 0;
            // The over-limit branch keeps this disable, and the other branch sets the same false
            // value again.
            if (money == 0) {
                activity.okButton.setClickable(false);
            }

            // Example: with advanceMoney 500, typing 600 turns the hint red and disables OK.
            // Typing 200 shows the gray maximum and enables OK.
            if (activity.advanceMoney < money) {
                activity.canAdvanceText.setText(R.string.big_than_advance);
                activity.canAdvanceText.setTextColor(Color.RED);
                activity.okButton.setClickable(false);
            } else {
                activity.canAdvanceText.setText(
                        String.format(activity.getResources().getString(R.string.max_advance),
                                String.valueOf(activity.advanceMoney)));
                activity.canAdvanceText.setTextColor(Color.GRAY);
                // a zero amount stays unclickable
                activity.okButton.setClickable(money != 0);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
