package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lansalix.core.broadcast.SMSReceiver;
import com.lansalix.core.countdown.CountdownTimer;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

import org.json.JSONObject;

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
    
    private final int msgSendCode = 0x0112;
    private final int msgVerified = 0x0113;
    private final int msgLoginFailed = 0x0114;
    
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            try {
                switch (msg.what) {
                    case msgSendCode:
                        
                        break;
                    case msgVerified:
                        
                        break;
                    case msgLoginFailed:
                        
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    };
    
    private void initViews() {
        phoneEdit = (EditText)findViewById(R.id.et_phone_number);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves to the code field once the typed number passes the phone-number
                // check.
                if (ValidationUtils.isPhoneNumber(s.toString().trim())) {
                    codeEdit.requestFocus();
                }
            }
        });
        codeEdit = (EditText)findViewById(R.id.et_validate_code);
        validateButton = (Button)findViewById(R.id.btn_validate);
        validateButton.setOnClickListener(this);
        
        smsLoginText = (TextView)findViewById(R.id.tv_sms_login);
        smsLoginText.setOnClickListener(this);
        
        countdownTimer = new CountdownTimer();
        countdownTimer.setListener(new CountdownTimer.CountdownTimerListener() {
            
            @Override
            public void onCountdownFinished() {
                // When the countdown ends, the number can be edited again and a new code can be
                // requested.
                phoneEdit.setEnabled(true);
                validateButton.setClickable(true);
                validateButton.setText(R.string.send_validate_code);
            }
            
            @Override
            public void onCountdownCurrent(long ms) {
                // Milliseconds are truncated to whole seconds, e.g. 59500 ms shows as 59.
                long sec = ms / 1000;
                validateButton.setText(sec + "秒后重发");
            }
        });
    }
    
    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        // Checks run in this order and stop at the first failure, with focus placed on the field
        // at fault.
        if (TextUtils.isEmpty(phone)) {
            showToastById(R.string.phone_notnull);
            phoneEdit.requestFocus();
            return;
        }
        if (!ValidationUtils.isPhoneNumber(phone)) {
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
        // Only the length is checked here: the code must be exactly 4 characters.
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
        NetworkHttp.requestBundle(bundle, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                int flag = response.optInt("flag");
                String msg = response.optString("msg");
                // flag 200 means success. Any other flag shows the server's msg in the alert.
                if (flag == 200) {
                    showToastByMsg("登录成功");
                    finish();
                }
                else {
                    showAlert("登陆失败" + "(" + msg + ")");
                }
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
            case R.id.btn_validate:// 获取验证码
                
                final String phone = phoneEdit.getText().toString().trim();
                if (!ValidationUtils.isPhoneNumber(phone)) {
                    showToastById(R.string.phone_error);
                    return;
                }
                // The number is locked while a code is being sent, so the code goes to the number
                // shown. It is unlocked again on a non-200 reply or when the countdown finishes.
                phoneEdit.setEnabled(false);
                Bundle bundle = new Bundle();
                bundle.putString("m", "sendValidateCode");
                bundle.putString("userType", String.valueOf(1));
                bundle.putString("mobile", phone);
                NetworkHttp.requestBundle(bundle, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        int flag = response.optInt("flag");
                        String msg = response.optString("msg");
                        if (flag == 200) {
                            showToastByMsg("发送成功");
                            validateButton.setClickable(false);
                            // 60-second countdown ticking once a second. The button stays
                            // unclickable until onCountdownFinished.
                            countdownTimer.start(60000, 1000);
                        }
                        else {
                            showToastByMsg("发送失败" + "(" + msg + ")");
                            phoneEdit.setEnabled(true);
                        }
                    }
                });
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
        context = this;
        setContentView(R.layout.w_validate_login);
        initTopBar(R.id.top_bar);
        topBar.setTitle(R.string.title_sms_validate_login);
        initViews();
        smsReceiver = new SMSReceiver();
        smsReceiver.setListener(new SMSReceiver.SMSReceiverListener() {
            
            @Override
            public void onReceived(String sms) {
                
                // 回传来的短信中获取4位验证码
                int start = getString(R.string.sms_send_content).length();
                int end = start + 4;
                // Messages too short to contain the 4 characters are ignored.
                if (sms.length() < end) {
                    return;
                }
                sms = sms.substring(start, end);
                // A slice that is not all digits is treated as some other message and left alone.
                if (!TextUtils.isDigitsOnly(sms)) {
                    return;
                }
                countdownTimer.stop();
                codeEdit.setText(sms);
            }
        });
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Highest priority, so this receiver is offered the broadcast before lower-priority
        // receivers.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
    
}
