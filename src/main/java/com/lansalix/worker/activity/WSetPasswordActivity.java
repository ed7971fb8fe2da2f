/*
 * Resets the signed-in worker's password using an SMS code. The validate button checks the two
 * password fields and only then asks the server to send a code to the user's mobile. The set
 * button repeats those checks, requires a 4-character code and sends the new password as its MD5
 * digest. An SMS receiver is registered in onCreate and removed in onDestroy, and a countdown
 * timer with its listener is prepared along with the views.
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
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;

public class WSetPasswordActivity extends BaseActivity implements View.OnClickListener {
	TextView phoneView;
	EditText codeInput;
	EditText passwordInput;
	EditText confirmInput;
	private TextView setPasswordButton;
	Button validateButton;
	private SMSReceiver smsReceiver;
	CountdownTimer codeTimer;

	private void initViews() {
		setPasswordButton = (TextView) findViewById(R.id.tv_set_password);
		setPasswordButton.setOnClickListener(this);
		phoneView = (TextView) findViewById(R.id.tv_phone_number);
		codeInput = (EditText) findViewById(R.id.et_validate_code);
		validateButton = (Button) findViewById(R.id.btn_validate);
		validateButton.setOnClickListener(this);
		passwordInput = (EditText) findViewById(R.id.et_password1);
		confirmInput = (EditText) findViewById(R.id.et_password2);
		// The user's mobile number is substituted into the receive_validate_num format string.
		phoneView.setText(String.format(getResources().getString(R.string.receive_validate_num), AppConfig.user.getMobile()));
		codeTimer = new CountdownTimer();
		codeTimer.setListener(new SetPasswordCountdownListener(this));
	}

	/**
	 * Last trimmed password read by either button; each click sets it before validating.
	 */
	String password;

	/**
	 * Checks run in order and stop at the first failure, showing a toast and focusing a field. The
	 * password must be present and 6 to 18 characters long inclusive, the confirmation must be
	 * present and equal, and the code must be present and exactly 4 characters. For example,
	 * "abc12" fails on length, and a 5-digit code fails the code check.
	 */
	private void submitPassword() {
		password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showToastById(R.string.password_notnull);
			passwordInput.requestFocus();
		} else if (password.length() < 6 || password.length() > 18) {
			showToastById(R.string.password_length);
			passwordInput.requestFocus();
		} else {
			String confirmPassword = confirmInput.getText().toString().trim();
			if (TextUtils.isEmpty(confirmPassword)) {
				showToastById(R.string.password_ok_notnull);
				confirmInput.requestFocus();
			} else if (!password.equals(confirmPassword)) {
				showToastById(R.string.password_notequal);
				passwordInput.requestFocus();
			} else {
				String code = codeInput.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					showToastById(R.string.validate_code_notnull);
					codeInput.requestFocus();
				} else if (code.length() != 4) {
					showToastById(R.string.validate_code_isnumber);
					codeInput.requestFocus();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("m", "setPassword");
					bundle.putString("mobile", AppConfig.user.getMobile());
					// The request holds only the CryptoUtils.md5 digest of the password, never the
					// typed text.
					bundle.putString("password", CryptoUtils.md5(password));
					bundle.putString("userType", String.valueOf(1));
					bundle.putString("validateCode", code);
					NetworkHttp.requestBundle(bundle, new SetPasswordCallback(this));
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_validate:
			// Runs the same password checks as submitPassword before a code is requested, so no
			// SMS is sent for passwords that the set step would reject.
			password = passwordInput.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				showToastById(R.string.password_notnull);
				passwordInput.requestFocus();
			} else if (password.length() < 6 || password.length() > 18) {
				showToastById(R.string.password_length);
				passwordInput.requestFocus();
			} else {
				String confirmPassword = confirmInput.getText().toString().trim();
				if (TextUtils.isEmpty(confirmPassword)) {
					showToastById(R.string.password_ok_notnull);
					confirmInput.requestFocus();
				} else if (!password.equals(confirmPassword)) {
					showToastById(R.string.password_notequal);
					passwordInput.requestFocus();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("m", "sendValidateCode");
					bundle.putString("userType", String.valueOf(1));
					bundle.putString("mobile", AppConfig.user.getMobile());
					NetworkHttp.requestBundle(bundle, new SetPasswordSendCallback(this));
				}
			}
			break;
		case R.id.tv_set_password:
			submitPassword();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new PasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_set_password);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_reset_password);
		initViews();
		// The receiver is registered for the SMS_RECEIVED broadcast at Integer.MAX_VALUE priority,
		// so it is offered the message ahead of lower-priority receivers; what it reports goes to
		// SmsReceivedCallback.
		smsReceiver = new SMSReceiver();
		smsReceiver.setListener(new SmsReceivedCallback(this));
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check skips unregistering when the receiver was never created.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
	}
}
