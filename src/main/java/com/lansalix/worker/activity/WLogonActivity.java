/*
 * Runs a worker sign-up screen: it checks the phone number, the password typed twice, a
 * 4-character SMS code and the agreement checkbox, then sends them as one "workerReg1" request.
 * The code button sends a "sendValidateCode" request for the typed number, and an SMS receiver is
 * set up in onCreate to pass incoming messages to a listener. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it lives exactly as long as the activity. The screen
 * closes itself when a started activity returns result code 1.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalix.core.broadcast.SMSReceiver;
import com.lansalix.core.countdown.CountdownTimer;
import com.lansalix.core.util.CryptoUtils;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

public class WLogonActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneInput;
	private EditText passwordInput;
	private EditText passwordConfirmInput;
	private TextView protocolText;
	private CheckBox protocolCheck;
	EditText validateCodeInput;
	Button validateButton;
	CountdownTimer countdownTimer;
	private SMSReceiver smsReceiver;
	/**
	 * Set to this in onCreate and used as the toast context; it is null until onCreate runs.
	 */
	WLogonActivity thisActivity;

	/**
	 * Must run after setContentView, since every findViewById here needs the inflated w_logon
	 * layout.
	 */
	private void initViews() {
		validateCodeInput = (EditText) this
				.findViewById(R.id.et_validate_code);
		validateButton = (Button) this.findViewById(R.id.btn_validate);
		validateButton.setOnClickListener(this);

		phoneInput = (EditText) this.findViewById(R.id.et_phone_number);
		phoneInput.addTextChangedListener(new ValidateTextWatcher(this));
		passwordInput = (EditText) this.findViewById(R.id.et_password1);
		passwordConfirmInput = (EditText) this
				.findViewById(R.id.et_password2);

		protocolCheck = (CheckBox) this.findViewById(R.id.cb_protocol);
		protocolText = (TextView) this.findViewById(R.id.tv_protocol);
		protocolText.setOnClickListener(this);
		this.findViewById(R.id.tv_set_job_ok).setOnClickListener(this);

		// The timer is only created and given its listener here; nothing in this class starts it.
		countdownTimer = new CountdownTimer();
		countdownTimer.setListener(new LogonTimerListener(this));
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing one toast and focusing
	 * the field at fault, so the user fixes one problem at a time.
	 */
	private void submitLogon() {
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showResource(thisActivity, R.string.phone_notnull);
			phoneInput.requestFocus();
			return;
		}
		if (!ValidationUtils.isMobileNumber(phone)) {
			ToastUtils.showResource(thisActivity, R.string.phone_error);
			phoneInput.requestFocus();
			return;
		}
		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			ToastUtils.showResource(thisActivity, R.string.password_notnull);
			passwordInput.requestFocus();
			return;
		}
		// Length is measured after trim and both bounds are inclusive: "12345" is rejected, while
		// 6 or 18 characters pass.
		if (password.length() < 6 || password.length() > 18) {
			ToastUtils.showResource(thisActivity, R.string.password_length);
			passwordInput.requestFocus();
			return;
		}

		String passwordConfirm = passwordConfirmInput.getText().toString()
				.trim();
		if (TextUtils.isEmpty(passwordConfirm)) {
			ToastUtils.showResource(thisActivity, R.string.password_ok_notnull);
			passwordConfirmInput.requestFocus();
			return;
		}
		// On a mismatch the focus goes to the first password field, not the confirmation field.
		if (!password.equals(passwordConfirm)) {
			ToastUtils.showResource(thisActivity, R.string.password_notequal);
			passwordInput.requestFocus();
			return;
		}
		String validateCode = validateCodeInput.getText().toString().trim();
		if (TextUtils.isEmpty(validateCode)) {
			ToastUtils.showResource(thisActivity, R.string.validate_code_notnull);
			validateCodeInput.requestFocus();
			return;
		}
		// Only the length is checked here: "12a4" passes this step, while "123" or "12345" fail.
		if (validateCode.length() != 4) {
			ToastUtils
					.showResource(thisActivity, R.string.validate_code_isnumber);
			validateCodeInput.requestFocus();
			return;
		}
		// This is the last check, and it changes no focus; it uses the base class toast helper
		// instead of ToastUtils.
		if (!protocolCheck.isChecked()) {
			this.showToastById(R.string.logon_protocol_check);
			return;
		}

		Bundle param = new Bundle();
		param.putString("m", "workerReg1");
		param.putString("mobile", phone);
		// The server receives the MD5 digest of the trimmed password, never the typed text.
		param.putString("password", CryptoUtils.md5(password));
		param.putString("userType", String.valueOf(1));
		param.putString("validateCode", validateCode);
		// The reply is handled later by LogonResponseCallback, which holds a reference to this
		// activity.
		NetworkHttp.requestBundle(param, new LogonResponseCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any started activity returning result code 1 closes this screen; the request code is
		// ignored.
		if (resultCode == 1) {
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_protocol: {
			Intent intent = new Intent(thisActivity, WAssertHtmlActivity.class);
			intent.putExtra("url", "worker_protocol.html");
			intent.putExtra("title", "用户协议");
			startActivity(intent);
			break;
		}
		case R.id.btn_validate: {
			// The trimmed phone text goes out as entered, with none of the checks that submitLogon
			// makes.
			String phone = phoneInput.getText().toString().trim();
			Bundle param = new Bundle();
			param.putString("m", "sendValidateCode");
			param.putString("userType", String.valueOf(1));
			param.putString("mobile", phone);
			NetworkHttp
					.requestBundle(param, new LogonNetCallback(this));
			break;
		}
		case R.id.tv_set_job_ok: {
			this.submitLogon();
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		this.setContentView(R.layout.w_logon);

		this.initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_logon);
		this.initViews();

		smsReceiver = new SMSReceiver();
		smsReceiver.setListener(new LogonSmsListener(this));
		// listen for incoming SMS to pick up the validation code
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// The highest possible priority lets this receiver see the SMS broadcast as early as the
		// system allows.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against an unregister call when onCreate did not get far enough to create the
		// receiver.
		if (smsReceiver != null)
			unregisterReceiver(smsReceiver);
	}

	/**
	 * Built while the activity is constructed, so it exists before onCreate runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new LogonHandler(this);
}
