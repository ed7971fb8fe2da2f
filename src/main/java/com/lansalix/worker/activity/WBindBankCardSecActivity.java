/*
 * Second step of binding: takes the bank details found for the card from intent extras, shows the
 * bank name and card kind, and collects a phone number and protocol consent. Next checks the phone
 * and then the checkbox, after which bindCard sends every stored field plus the user's real name
 * in one request. The protocol link opens the agreement page in WAssertHtmlActivity, and the
 * top-bar back button opens the first step again with the card number.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

public class WBindBankCardSecActivity extends BaseActivity implements View.OnClickListener {

	//银行卡号
	private String bankCardNo;	
	private String cardName;
	private TextView cardTypeText;
	private String bankName;
	//银行代码
	private String bankNum;
	private String cardType;
	//所属省份
	private String province;
	//所属城市
	private String city;
	private String servicePhone;
	//银行网址
	private String bankUrl;
	private String cardPrefixNum;
	private String logoUrl;
	private EditText phoneInput;
	private CheckBox protocolCheck;
	private TextView protocolText;
	
	TextView nextButton;

	/**
	 * Runs after onCreate has read the extras, because the card-type label is built from bankName
	 * and cardType.
	 */
	private void initViews(){
		//下一步
		nextButton = (TextView)findViewById(R.id.tv_next);
		nextButton.setBackgroundResource(R.drawable.btn_normal);
		nextButton.setClickable(false);
		nextButton.setOnClickListener(this);
		
		cardTypeText = (TextView)findViewById(R.id.tv_card_type);
		// With a cardType of "借记卡", the label reads bankName followed by "(储蓄卡)".
		cardTypeText.setText(bankName + "(" + cardTypeLabel(cardType) + ")");
		phoneInput = (EditText)findViewById(R.id.et_phone_num);
		phoneInput.addTextChangedListener(new PhoneNumWatcher(this));
		protocolCheck = (CheckBox)findViewById(R.id.cb_protocol);
		protocolText = (TextView)findViewById(R.id.tv_protocol);
		protocolText.setOnClickListener(this);
	}
		
	/**
	 * 根据银行卡的类型返回卡名，“借记卡”-->储蓄卡，“借贷卡”-->信用卡
	 * @param cardType 银行卡的类型
	 * @return 储蓄卡，信用卡
	 */
	private String cardTypeLabel(String cardType) {
		// Any other non-empty value is returned unchanged, and an empty one becomes null.
		if (StringUtil.isEmpty(cardType)) {
			cardType = null;
		} else if (cardType.equals("借记卡")) {
			cardType = "储蓄卡";
		} else if (cardType.equals("借贷卡")) {
			cardType = "信用卡";
		}

		return cardType;
	}
	
	//绑定银行卡
	private void bindCard(String phoneNum) {
		// Apart from the phone number and the real name, every value is an extra received in
		// onCreate and passed on unchanged.
		Bundle params = new Bundle();
		params.putString("m", "bindBandCard");
		params.putString("userType", String.valueOf(1));
		params.putString("realName", AppConfig.user.getRealName());
		params.putString("mobile", phoneNum);
		params.putString("bankCardNo", bankCardNo);
		params.putString("cardType",cardType);
		params.putString("cardName",cardName);
		params.putString("bankName", bankName);
		params.putString("bankNum",bankNum);
		params.putString("province",province);
		params.putString("city",city);
		params.putString("servicePhone",servicePhone);
		params.putString("bankUrl",bankUrl);
		params.putString("cardPrefixNum",cardPrefixNum);
		params.putString("logoUrl",logoUrl);
		params.putString("bankCardNo", bankCardNo);
		NetworkHttp.requestBundle(params, new BindCardSubmitCallback(this));
	}


	@Override
	protected void onBackClick(TextView backButton) {
		// Opens the first step with the card number as "bankCardNo" before the default back
		// handling runs.
		Intent intent = new Intent(WBindBankCardSecActivity.this, WBindBankCardFirActivity.class);
		intent.putExtra("bankCardNo", bankCardNo);
		startActivity(intent);
		super.onBackClick(backButton);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String phoneNum = phoneInput.getText().toString().trim();
		switch (id) {
		case R.id.tv_next:
			// Checks run in order (empty, format through ValidationUtils, then protocol consent);
			// each failure shows one toast and sends nothing.
			if(StringUtil.isEmpty(phoneNum)){
				showToast("请输入手机号");
			}else if(!ValidationUtils.isMobileNumber(phoneNum)){
				showToast("请输入正确的手机号");
			}else if(!protocolCheck.isChecked()){
				showToastById(R.string.logon_protocol_check);
			}else{
				bindCard(phoneNum);
			}
			break;
		
		case R.id.tv_protocol:
			Intent intent = new Intent(activity, WAssertHtmlActivity.class);
			// The page name is relative; WAssertHtmlActivity puts its configured base URL in front
			// of it.
			intent.putExtra("url", "worker_protocol.html");
			intent.putExtra("title", "用户协议");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_bind_bank_card_sec);

		// Extra keys are lower-case except "bankCardNo". The sending screen must use exactly these
		// names.
		Intent intent = getIntent();
		bankName = intent.getStringExtra("bankname");
		bankNum = intent.getStringExtra("banknum");
		bankUrl = intent.getStringExtra("bankurl");
		cardName = intent.getStringExtra("cardname");
		cardPrefixNum = intent.getStringExtra("cardprefixnum");
		cardType = intent.getStringExtra("cardtype");
		city = intent.getStringExtra("city");
		logoUrl = intent.getStringExtra("logourl");
		province = intent.getStringExtra("province");
		servicePhone = intent.getStringExtra("servicephone");
		bankCardNo = intent.getStringExtra("bankCardNo");
		
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.bind_bank_card_sec_top_bar);
		
		initViews();
	}
}
