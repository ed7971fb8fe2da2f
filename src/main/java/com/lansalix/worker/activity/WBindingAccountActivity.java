/*
 * Lets a worker pick a withdrawal account type (支付宝, 微信 or 银联), enter the account twice plus the
 * holder's real name, and submit it to the server. A tap on the type header shows or hides the
 * choice rows, and a tap on a row stores its code in payType. The complete button checks the three
 * inputs before submitAccount sends the request. BindAccountCallback handles the reply.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansalix.core.util.StringUtil;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;

/**
 * 工人端绑定账户页面
 *
 */
public class WBindingAccountActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 设置提现账户类型
	 */
	private LinearLayout setAccountTypeLayout;
	/**
	 * 支付方式类型
	 */
	private LinearLayout payTypeLayout;
	/**
	 * 支付款账户类型
	 */
	private TextView payTypeText;
	/**
	 * 支付宝
	 */
	private LinearLayout alipayLayout;
	/**
	 * 微信
	 */
	private LinearLayout weixinPayLayout;
	/**
	 * 银联
	 */
	private LinearLayout unionPayLayout;
	/**
	 * 支付宝,微信,银联 绑定账号
	 */
	private EditText payAccountEdit;
	/**
	 * 帐号确定
	 */
	private EditText payAccountConfirmEdit;
	/**
	 * 账户真实姓名
	 */
	private EditText payAccountNameEdit;
	/**
	 * 完成
	 */
	private TextView completeButton;
	
	/**
	 * Starts at 1, the type used before any choice row is tapped. The alipay, weixin and unionpay
	 * rows set 1, 2 and 3.
	 */
	private int payType = 1;  // 1:支付宝 2:微信 3:银联
	
	/**
	 * Must run after setContentView, because findViewById looks up the inflated layout. Five views
	 * send their clicks to onClick: the type header, the three type rows and the complete button.
	 * payTypeLayout gets no listener; it is only shown or hidden.
	 */
	private void initViews() {
		setAccountTypeLayout = (LinearLayout) findViewById(R.id.ll_set_account_type);
		payTypeText = (TextView) findViewById(R.id.tv_pay_type);
		payTypeLayout = (LinearLayout) findViewById(R.id.ll_pay_type);
		alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay_type);
		weixinPayLayout = (LinearLayout) findViewById(R.id.ll_weixin_pay_type);
		unionPayLayout = (LinearLayout) findViewById(R.id.ll_unionpay_type);
		payAccountEdit = (EditText) findViewById(R.id.et_pay_account);
		payAccountConfirmEdit = (EditText) findViewById(R.id.et_pay_account2);
		payAccountNameEdit = (EditText) findViewById(R.id.et_pay_account_name);
		completeButton = (TextView) findViewById(R.id.tv_set_account_complite);
		
		setAccountTypeLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		weixinPayLayout.setOnClickListener(this);
		unionPayLayout.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	
	/**
	 * Sends the chosen account type, the account and its holder's name; the server keeps them.
	 */
	private void submitAccount(){
		// userType is always "1" on this page. Only the first account field is sent; the confirm
		// field is only compared in onClick. Both values are trimmed the same way as in the
		// checks, so the server gets exactly what was checked.
		Bundle params = new Bundle();
		params.putString("m", "bindPayAccount");
		params.putString("userType", String.valueOf(1));
		params.putString("payType", String.valueOf(payType));
		params.putString("account", payAccountEdit.getText().toString().trim());
		params.putString("realName", payAccountNameEdit.getText().toString().trim());
		NetworkHttp.requestBundle(params, new BindAccountCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_set_account_type:
			// Only GONE counts as closed. A panel that is VISIBLE or INVISIBLE is set to GONE, so
			// each tap flips the list.
			if (View.GONE == payTypeLayout.getVisibility()) {
				payTypeLayout.setVisibility(View.VISIBLE);
			} else {
				payTypeLayout.setVisibility(View.GONE);
			}
			break;
			
		// Each type row sets the label, stores the type code and closes the list, so the shown
		// label and payType always change together.
		case R.id.ll_alipay_type:
			payTypeText.setText("支付宝");
			payType = 1;
			payTypeLayout.setVisibility(View.GONE);
			break;
			
		case R.id.ll_weixin_pay_type:
			payTypeText.setText("微信");
			payType = 2;
			payTypeLayout.setVisibility(View.GONE);
			break;
		case R.id.ll_unionpay_type:
			payTypeText.setText("银联");
			payType = 3;
			payTypeLayout.setVisibility(View.GONE);
			break;
			
		// The checks run in this order: account, confirmation, name, then match. The first one
		// that fails shows a toast and returns, so submitAccount runs only when all pass. Values
		// are trimmed first, so "abc " and "abc" count as the same account.
		case R.id.tv_set_account_complite:
			String payAccountText = payAccountEdit.getText().toString().trim();
			String payAccountConfirmText = payAccountConfirmEdit.getText()
					.toString().trim();
			String payAccountNameText = payAccountNameEdit.getText().toString().trim();
			if (StringUtil.isEmpty(payAccountText)) {
				ToastUtils.showWithDuration(getBaseContext(), "请填写支付账号", Toast.LENGTH_SHORT);
				return;
			}

			if (StringUtil.isEmpty(payAccountConfirmText)) {
				ToastUtils.showWithDuration(getBaseContext(), "请确定支付账号", Toast.LENGTH_SHORT);
				return;
			}
			
			if (StringUtil.isEmpty(payAccountNameText)) {
				ToastUtils.showWithDuration(getBaseContext(), "请输入支付账户真实姓名", Toast.LENGTH_SHORT);
				return;
			}

			if (!payAccountText.equals(payAccountConfirmText)) {
				ToastUtils.showWithDuration(getBaseContext(), "两次输入的账号不同", Toast.LENGTH_SHORT);
				return;
			}

			submitAccount();

			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Call order matters: the layout is set first, then initTopBar must set topBar before setTitle
	 * uses it, and initViews needs the layout in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_binding_account);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.common_binding_pay_account);
		initViews();
	}
	
}
