/*
 * Logs a worker in with a phone number and an SMS code. The button requests a code for a valid
 * number and locks the number field, and a CountdownTimer with ValidateCountdownListener runs the
 * wait that follows. An SMS receiver is registered for the screen's lifetime and passes incoming
 * messages to ValidateSmsListener. The login text checks the number and a 4-character code locally
 * before sending both to the server, whose reply goes to LoginCallback.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalix.core.broadcast.SMSReceiver;
import com.lansalix.core.countdown.CountdownTimer;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

/**
 * 验证码登录界面 功能：短信验证登录
 */
public class WValidateLoginActivity extends BaseActivity implements View.OnClickListener {
    EditText phoneEdit;
    EditText codeEdit;
    Button validateButton;
    private TextView smsLoginText;// 短信登录
    CountdownTimer countdownTimer;// 验证码倒计时
    private SMSReceiver smsReceiver;// 短信广播
    
    @SuppressLint("HandlerLeak")
    Handler handler = new ValidateHandler(this);
    
    private void initViews() {
        phoneEdit = (EditText)findViewById(R.id.et_phone_number);
        // Once the trimmed text is a valid mobile number, focus moves to the code field. It reads
        // codeEdit, which is assigned a few lines below; this works because the watcher only runs
        // on edits made after initViews returns.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtils.isMobileNumber(s.toString().trim())) {
                    codeEdit.requestFocus();
                }
            }
        });
        // A second watcher on the same phone field; both run on every edit.
        phoneEdit.addTextChangedListener(new CodeTextWatcher(this));
        codeEdit = (EditText)findViewById(R.id.et_validate_code);
        validateButton = (Button)findViewById(R.id.btn_validate);
        validateButton.setOnClickListener(this);
        
        smsLoginText = (TextView)findViewById(R.id.tv_sms_login);
        smsLoginText.setOnClickListener(this);
        
        countdownTimer = new CountdownTimer();
        countdownTimer.setListener(new ValidateCountdownListener(this));
    }
    
    /**
     * Checks run in order and stop at the first failure, each showing its own message and focusing
     * the field at fault: empty phone, invalid phone, empty code, then a code that is not exactly
     * 4 characters long (for example "123" or "12345"). Only then is smsValidateCodeLogin sent
     * with userType 1.
     */
    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToastById(R.string.phone_notnull);
            phoneEdit.requestFocus();
            return;
        }
        if (!ValidationUtils.isMobileNumber(phone)) {
            showToastById(R.string.phone_error);
            phoneEdit.requestFocus();
            return;
        }
        String validateCode = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(validateCode)) {
            showToastById(R.string.validate_code_notnull);
            codeEdit.requestFocus();
            return;
        }
        if (validateCode.length() != 4) {
            showToastById(R.string.validate_code_isnumber);
            codeEdit.requestFocus();
            return;
        }
        
        Bundle bundle = new Bundle();
        bundle.putString("m", "smsValidateCodeLogin");
        bundle.putString("userType", String.valueOf(1));
        bundle.putString("mobile", phone);
        bundle.putString("validateCode", validateCode);
        NetworkHttp.requestBundle(bundle, new LoginCallback(this));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
            case R.id.btn_validate:// 获取验证码
                
                final String phone = phoneEdit.getText().toString().trim();
                // An invalid number returns before the field is locked, so the user can still
                // correct it.
                if (!ValidationUtils.isMobileNumber(phone)) {
                    showToastById(R.string.phone_error);
                    return;
                }
                // The number is locked while a code is being sent, so the code goes to the number
                // shown. It is unlocked again on a failed reply or when the countdown finishes.
                phoneEdit.setEnabled(false);
                Bundle bundle = new Bundle();
                bundle.putString("m", "sendValidateCode");
                bundle.putString("userType", String.valueOf(1));
                bundle.putString("mobile", phone);
                NetworkHttp.requestBundle(bundle, new ValidateSendCallback(this));
                break;
            case R.id.tv_sms_login:
                login();
                break;
            default:
                break;
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.w_validate_login);
        initTopBar(R.id.top_bar);
        topBar.setTitle(R.string.title_sms_validate_login);
        initViews();
        smsReceiver = new SMSReceiver();
        smsReceiver.setListener(new ValidateSmsListener(this));
        // Listens for the platform SMS-received broadcast. Maximum priority asks for delivery
        // ahead of lower-priority receivers of that ordered broadcast.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver is released when the screen is
        // destroyed.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
    
}
