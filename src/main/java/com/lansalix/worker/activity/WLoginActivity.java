/*
 * Handles password login for a worker. The form is pre-filled from a saved account, checked
 * locally, and sent with method login and an MD5 hash of the password; LoginCallback also gets the
 * raw password. Links open SMS-code login and password reset, and the top-bar tool opens
 * WLogonActivity. onResume closes the screen with result 111 whenever AppConfig reports a non-zero
 * uid, which also covers coming back from those other screens after signing in there.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalix.core.util.CryptoUtils;
import com.lansalix.core.util.PrefsUtils;
import com.lansalix.core.util.StringUtil;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

public class WLoginActivity extends BaseActivity implements View.OnClickListener {

    WLoginActivity thisActivity;
    private EditText usernameEdit, passwordEdit;
    private Button loginButton;
    private TextView forgetPwdText, smsLoginText;

    private void initViews() {
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        // The saved "waccount" value is only used when it passes the mobile check; when it does,
        // focus moves to the password field.
        String account = PrefsUtils.getString(thisActivity, "waccount", "");
        if (!StringUtil.isEmpty(account)) {
            if (ValidationUtils.isMobileNumber(account)) {
                usernameEdit.setText(account);
                passwordEdit.requestFocus();
            }
        }
        loginButton = (Button) this.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        forgetPwdText = (TextView) this.findViewById(R.id.tv_forget_pwd);
        forgetPwdText.setOnClickListener(this);

        smsLoginText = (TextView) this.findViewById(R.id.tv_sms_validate_login);
        smsLoginText.setOnClickListener(this);
    }

    /* 登录请求 */
    private void login(String mobile, String password) {

        Bundle bundle = new Bundle();
        bundle.putString("m", "login");
        bundle.putString("userType", String.valueOf(1));
        bundle.putString("mobile", mobile);
        // Only the MD5 hash of the trimmed password goes into the request.
        bundle.putString("password", CryptoUtils.md5(password));

        NetworkHttp.requestBundle(bundle, new LoginCallback(this, password));
    }

    /**
     * Checks run in order and report only the first failure: username present, valid mobile,
     * password present, then 6 to 18 characters after trimming. For example, "12345" fails on
     * length.
     */
    private void submitLogin() {
        String username = this.usernameEdit.getText().toString().trim();
        String password = this.passwordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            ToastUtils.showResource(thisActivity, R.string.phone_notnull);
        } else if (!ValidationUtils.isMobileNumber(username)) {
            ToastUtils.showResource(thisActivity, R.string.phone_error);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showResource(thisActivity,
                    R.string.password_notnull);
        } else if (password.length() < 6 || password.length() > 18) {
            ToastUtils.showResource(thisActivity,
                    R.string.password_length);
        } else {
            login(username, password);
        }

    }

    @Override
    public void onClick(View v) {
        // One intent serves both navigation cases, and setClass picks the target.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.tv_sms_validate_login:
                intent.setClass(thisActivity, WValidateLoginActivity.class);
                this.startActivity(intent);

                break;
            case R.id.tv_forget_pwd:
                intent.setClass(thisActivity, WResetPasswordActivity.class);
                this.startActivity(intent);
                break;
            case R.id.btn_login:
                WLoginActivity.this.submitLogin();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        setContentView(R.layout.w_login);
        initTopBar(R.id.top_bar);
        topBar.setTitle(R.string.login);
        topBar.showTool();
        topBar.setTextToolContent(R.string.logon);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-zero uid counts as logged in. This runs on every resume, and result 111 tells the
        // caller.
        if (AppConfig.getUid() != 0) {
            setResult(111);
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onTopBarClick(View v) {
        super.onTopBarClick(v);
        // Only the tool button is handled here; other top-bar clicks keep the behavior from the
        // super call.
        if (v.getId() == R.id.top_bar_tool) {
            Intent intent = new Intent(thisActivity, WLogonActivity.class);
            thisActivity.startActivity(intent);
        }
    }

}
