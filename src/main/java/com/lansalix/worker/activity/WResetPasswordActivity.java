/*
 * Resets a worker's password using an SMS validation code. The validate button checks the phone
 * number, locks the phone field and sends a sendValidateCode request. A high-priority SMS receiver
 * passes incoming messages to ResetSmsListener. The reset view runs submitReset, which validates
 * every field in order and then sends resetPassword with the hashed password. The receiver is
 * registered in onCreate and unregistered in onDestroy, and ResetPhoneTextWatcher,
 * ResetCountdownListener and ResetPasswordHandler each receive this activity.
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
import com.lansalix.core.util.CryptoUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

/**
 * 重置密码页面
 */
public class WResetPasswordActivity extends BaseActivity implements View.OnClickListener {
	WResetPasswordActivity thisActivity;
	private TextView resetButton;
	private SMSReceiver smsReceiver;
	EditText phoneEdit;
	EditText validateCodeEdit;
	Button validateButton;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	/**
	 * Created in initViews and given ResetCountdownListener as its listener.
	 */
	CountdownTimer countdownTimer;

	/**
	 * @Title: initViews
	 * @Description: 初始化控件
	 */
	private void initViews() {
		resetButton = (TextView) findViewById(R.id.tv_reset_password);
		resetButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.et_phone_number);
		phoneEdit.addTextChangedListener(new ResetPhoneTextWatcher(this));
		validateCodeEdit = (EditText) findViewById(R.id.et_validate_code);
		validateButton = (Button) findViewById(R.id.btn_validate);
		validateButton.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.et_password1);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_password2);
		countdownTimer = new CountdownTimer();
		countdownTimer.setListener(new ResetCountdownListener(this));

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ResetPasswordHandler(this);

	/**
	 * Checks fields top to bottom and stops at the first failure, showing a toast and focusing the
	 * field at fault. It rejects a phone that is empty or not a mobile number, a code that is
	 * empty or not exactly 4 characters, a password that is empty or outside 6 to 18 characters
	 * after trimming, and a confirmation that is empty or different.
	 */
	private void submitReset() {
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToastById(R.string.phone_notnull);
			phoneEdit.requestFocus();
			return;
		} else if (!ValidationUtils.isMobileNumber(phone)) {
			showToastById(R.string.phone_error);
			phoneEdit.requestFocus();
			return;
		}

		String code = validateCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToastById(R.string.validate_code_notnull);
			validateCodeEdit.requestFocus();
			return;
		} else if (code.length() != 4) {
			showToastById(R.string.validate_code_isnumber);
			validateCodeEdit.requestFocus();
			return;
		}

		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showToastById(R.string.password_notnull);
			passwordEdit.requestFocus();
			return;
		} else if (password.length() < 6 || password.length() > 18) {
			showToastById(R.string.password_length);
			passwordEdit.requestFocus();
			return;
		}

		String confirmPassword = confirmPasswordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(confirmPassword)) {
			showToastById(R.string.password_ok_notnull);
			confirmPasswordEdit.requestFocus();
			return;
		} else if (!password.equals(confirmPassword)) {
			// On a mismatch, focus goes back to the first password field, not to the confirmation.
			showToastById(R.string.password_notequal);
			passwordEdit.requestFocus();
			return;
		}

		Bundle data = new Bundle();
		data.putString("m", "resetPassword");
		data.putString("userType", String.valueOf(1));
		data.putString("mobile", phone);
		// Only the CryptoUtils.md5 result of the password is sent; the confirmation is not sent.
		data.putString("password", CryptoUtils.md5(password));
		data.putString("validateCode", code);
		NetworkHttp.requestBundle(data, new ResetPasswordCallback(this));
	}

	/**
	 * @Title: onClick
	 * @Description: 确定按钮点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		String phone = "";
		switch (v.getId()) {
		case R.id.btn_validate:
			phone = phoneEdit.getText().toString().trim();

			if (!ValidationUtils.isMobileNumber(phone)) {
				showToastById(R.string.phone_error);
				return;
			}
			// The phone field is locked once a code is requested, so submitReset later reads the
			// same number the code was sent to.
			phoneEdit.setEnabled(false);

			Bundle data = new Bundle();
			data.putString("m", "sendValidateCode");
			data.putString("userType", String.valueOf(1));
			data.putString("mobile", phone);
			NetworkHttp.requestBundle(data, new ResetSendCallback(this));
			break;
		case R.id.tv_reset_password:
			submitReset();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		setContentView(R.layout.w_reset_password);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_reset_password);
		initViews();

		smsReceiver = new SMSReceiver();
		smsReceiver.setListener(new ResetSmsListener(this));
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// Integer.MAX_VALUE priority asks for the SMS broadcast ahead of lower-priority receivers.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// smsReceiver is assigned in onCreate, so the check only matters if onCreate did not reach
		// registration.
		if (null != smsReceiver) {
			unregisterReceiver(smsReceiver);
		}
	}
}
