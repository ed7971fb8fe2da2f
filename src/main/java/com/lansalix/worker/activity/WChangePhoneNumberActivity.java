/*
 * Changes the signed-in worker's mobile number in two server calls. First a validation code is
 * requested for the new number, then the number and code are sent together with method
 * updateMobile. The code can arrive through a high-priority SMS receiver that is registered in
 * onCreate and removed in onDestroy. A countdown timer, a text watcher and a handler each get this
 * activity through their own classes. Requesting a code locks the number field and the send
 * button.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalix.core.broadcast.SMSReceiver;
import com.lansalix.core.countdown.CountdownTimer;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

public class WChangePhoneNumberActivity extends BaseActivity implements
		View.OnClickListener {

	WChangePhoneNumberActivity thisActivity;
	private TextView promptText;
	EditText codeEdit, phoneEdit;
	Button validateButton;
	CountdownTimer countdownTimer;
	private SMSReceiver smsReceiver;

	@SuppressLint("HandlerLeak")
	Handler handler = new ChangePhoneHandler(this);

	private void initViews() {
		promptText = (TextView) this.findViewById(R.id.tv_prompt);
		// Needs AppConfig.user to be set, because its current mobile fills the prompt and is later
		// compared against the new number.
		promptText.setText(String.format(getString(R.string.edit_mobile_prompt),  AppConfig.user.getMobile()));

		codeEdit = (EditText) findViewById(R.id.et_validate_code);
		validateButton = (Button) this.findViewById(R.id.btn_validate);
		validateButton.setOnClickListener(this);
		validateButton.setBackgroundResource(R.drawable.btn_validate);
		// The send button starts unclickable, and nothing in this method enables it.
		validateButton.setClickable(false);

		phoneEdit = (EditText) findViewById(R.id.et_phone_number);
		phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));

		findViewById(R.id.tv_complate).setOnClickListener(this);

		countdownTimer = new CountdownTimer();
		countdownTimer.setListener(new ChangePhoneCountdownListener(this));
	}

	/**
	 * Only builds and sends the request. "m" names the server method, userType "1" is sent with
	 * it, and the reply goes to SendCodeCallback.
	 */
	private void sendValidateCode(String mobile) {

		Bundle bundle = new Bundle();
		bundle.putString("m", "sendValidateCode");
		bundle.putString("userType", String.valueOf(1));

		bundle.putString("mobile", mobile);

		NetworkHttp.requestBundle(bundle,
				new SendCodeCallback(this));
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, with a toast and focus on the
	 * field at fault. The number must be present, valid and different from the current one. The
	 * code must be present and exactly four characters.
	 */
	private void submitPhoneNumber() {

		String phone = phoneEdit.getText().toString().trim();

		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showResource(thisActivity, R.string.phone_notnull);
			phoneEdit.requestFocus();
			return;
		} else if (!ValidationUtils.isMobileNumber(phone)) {
			ToastUtils.showResource(thisActivity, R.string.phone_error);
			phoneEdit.requestFocus();
			return;
		} else if (phone.equals(AppConfig.user.getMobile())) {
			showToastById(R.string.new_can_not_sample_phone);
			return;
		}

		String validateCode = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(validateCode)) {
			ToastUtils.showResource(thisActivity, R.string.validate_code_notnull);
			codeEdit.requestFocus();
			return;
		} else if (validateCode.length() != 4) {
			ToastUtils.showResource(thisActivity, R.string.validate_code_isnumber);
			codeEdit.requestFocus();
			return;

		}

		Bundle bundle = new Bundle();
        bundle.putString("m", "updateMobile");
        bundle.putString("userType", String.valueOf(1));
        bundle.putString("mobile", phone);
        bundle.putString("validateCode", validateCode);

        // The callback receives the new number along with the activity.
        NetworkHttp.requestBundle(bundle, new UpdateMobileCallback(this,phone));

	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.btn_validate) {
			// Unlike submitPhoneNumber, this path does not trim the number before the checks.
			String phone = phoneEdit.getText().toString();
			// 判断手机号是否合法
			if (!ValidationUtils.isMobileNumber(phone)) {
				showToastById(R.string.phone_error);
				return;
			} else if (phone.equals(AppConfig.user.getMobile())) {
				showToastById(R.string.new_can_not_sample_phone);
				return;
			}
			// Locked before the request so the number cannot change after a code was requested for
			// it, and this button cannot send a second request.
			phoneEdit.setEnabled(false);
			validateButton.setClickable(false);
			sendValidateCode(phone);
		} else if (vid == R.id.tv_complate) {
			submitPhoneNumber();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initViews and before any click can happen, because the validation toasts pass
		// thisActivity as their context.
		this.thisActivity = this;
		setContentView(R.layout.w_change_phone_number);
		initTopBar(R.id.top_bar);
		this.topBar.setTitle(R.string.title_change_phone_number);
		initViews();

		// 注册广播用于接收短信验证码
		smsReceiver = new SMSReceiver();
		smsReceiver.setListener(new SmsCodeListener(this));
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Highest priority, so this receiver gets the SMS broadcast ahead of lower-priority
		// receivers.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver does not stay registered after
		// the activity is gone.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
	}
}
