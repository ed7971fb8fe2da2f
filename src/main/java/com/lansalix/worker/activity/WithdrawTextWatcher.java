/*
 * Filters the withdrawal amount field as the user types, keeping the last accepted text so that
 * rejected input can be rolled back. It enables the confirm button only for a nonzero decimal
 * amount, and shows tipLayout when that amount does not exceed advanceMoney.
 */
package com.lansalix.worker.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lansalix.worker.R;
import com.lansalix.worker.login.ValidationUtils;

/**
 * 提现金额 输入框监听
 */
class WithdrawTextWatcher implements TextWatcher {
    final WithdrawActivity activity;
    /**
     * Last text accepted in the field. It is restored when ValidationUtils.isDecimal rejects new
     * input, and it is updated only for blank text or a nonzero amount.
     */
    private String lastValidText;

    WithdrawTextWatcher(WithdrawActivity activity) {
        this.activity = activity;
        lastValidText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            this.activity.sureText.setBackgroundResource(R.drawable.btn_normal);
            this.activity.sureText.setClickable(false);
            lastValidText = s.toString();
        } else if (lastValidText.length() == 0 && s.toString().equals(".")) {
            this.activity.moneyEdit.setText("0.");
            this.activity.moneyEdit.setSelection(2);
        } else if (!ValidationUtils.isDecimal(s.toString())) {
            // Rejected input is replaced by lastValidText, e.g. if 12 was last accepted and the
            // new text is rejected, the field shows 12 with the cursor at position 2.
            this.activity.moneyEdit.setText(lastValidText);
            this.activity.moneyEdit.setSelection(lastValidText.length());
        } else if (s.toString().equals("0.") || s.toString().equals("0")) {
            this.activity.sureText.setBackgroundResource(R.drawable.btn_normal);
            this.activity.sureText.setClickable(false);
        } else {
            // 00 is collapsed to 0, and the button stays disabled.
            if (s.toString().equals("00")) {
                this.activity.moneyEdit.setText("0");
                this.activity.moneyEdit.setSelection(1);

                this.activity.sureText.setBackgroundResource(R.drawable.btn_normal);
                this.activity.sureText.setClickable(false);
            } else {
                double money = Double.valueOf(s.toString());
                // Catches other zero forms such as 0.00, which parse to 0.0.
                if (money == 0.0) {
                    this.activity.sureText.setBackgroundResource(R.drawable.btn_normal);
                    this.activity.sureText.setClickable(false);
                } else {
                    // The tip is shown when money is at most advanceMoney, e.g. 50 against 100
                    // shows it and 150 hides it; the button is enabled in both cases.
                    if (money > this.activity.advanceMoney) {
                        this.activity.tipLayout.setVisibility(View.GONE);
                    } else {
                        this.activity.tipLayout.setVisibility(View.VISIBLE);
                    }
                    this.activity.sureText.setBackgroundResource(R.drawable.btn_selector);
                    this.activity.sureText.setClickable(true);
                    lastValidText = s.toString();
                }
            }
        }
    }
}
