/*
 * Lets a worker request an advance. onCreate reads the allowed maximum from the "advance" extra,
 * then initViews prefills the amount field and the limit label with it. Three radio buttons pick
 * the pay type and are kept mutually exclusive in code. The OK button sends the typed amount and
 * the chosen pay type's code through requestAdvance. The payType field is the state shared between
 * the radio handling and the request, and it defaults to Alipay.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.model.PayType;

public class WAdvanceActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private Intent intent;
	TextView canAdvanceText;
	EditText moneyInput;	
	TextView okButton;
	int advanceMoney = 0;
	private PayType payType = PayType.Alipay;/*默认支付方式*/
	private RadioButton alipayRadio;
	private RadioButton weixinRadio;
	private RadioButton unionpayRadio;
	/**
	 * Must run after advanceMoney is read from the intent: with an "advance" extra of 500, both
	 * the input and the max_advance label show 500, and with no extra both show 0.
	 */
	private void initViews(){
		moneyInput = (EditText)findViewById(R.id.et_input_money);
		moneyInput.setText(String.valueOf(advanceMoney));//本次最高可借金额

		canAdvanceText = (TextView)findViewById(R.id.tv_can_advance);
		canAdvanceText.setText(String.format(getResources().getString(R.string.max_advance), String.valueOf(advanceMoney)));
		okButton = (TextView)findViewById(R.id.tv_ok);
		alipayRadio = (RadioButton)findViewById(R.id.rb_alipay);
		weixinRadio = (RadioButton)findViewById(R.id.rb_weixin);
		unionpayRadio = (RadioButton)findViewById(R.id.rb_unionpay);
		
		okButton.setOnClickListener(this);
		alipayRadio.setOnCheckedChangeListener(this);
		weixinRadio.setOnCheckedChangeListener(this);
		unionpayRadio.setOnCheckedChangeListener(this);
		//借款多少
		moneyInput.addTextChangedListener(new AdvanceTextWatcher(this));
	}
	
	/**
	 * Each radio is checked only if it is the tapped one, so exactly one stays checked. Unchecking
	 * the other two fires onCheckedChanged with isChecked false, which is ignored, so this does
	 * not loop back into itself.
	 */
	private void updatePayType(CompoundButton buttonView){
		if(buttonView.getId() == R.id.rb_alipay){
			payType = PayType.Alipay;
			alipayRadio.setChecked(true);
		}else{
			alipayRadio.setChecked(false);
		}

		if(buttonView.getId() == R.id.rb_weixin){
			payType = PayType.WeiXin;
			weixinRadio.setChecked(true);
		}else{
			weixinRadio.setChecked(false);
		}

		if(buttonView.getId() == R.id.rb_unionpay){
			payType = PayType.Unionpay;
			unionpayRadio.setChecked(true);
		}else{
			unionpayRadio.setChecked(false);
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button drives the update; the false events caused by unchecking
		// the others stop here.
		if(isChecked){
			updatePayType(buttonView);
		}
	}

	/**
	 * Sends the amount and the chosen pay type's integer code; AdvanceCallback closes the screen
	 * on success.
	 */
	private void requestAdvance(String money) {
		Bundle bundle = new Bundle();
		bundle.putString("m", "workerAdvance");
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("money", money);
		bundle.putString("payType", String.valueOf(payType.value()));
		NetworkHttp.requestBundle(bundle, new AdvanceCallback(this));
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.tv_ok:
			// The field text goes into the request as typed, so an entry of "300" is sent as
			// money=300.
			requestAdvance(moneyInput.getText().toString());
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_advance);
		
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.advance);
		
		intent = getIntent();
		// Defaults to 0 when the extra is absent. It is read before initViews because that method
		// copies this value into the views.
		advanceMoney = intent.getIntExtra("advance", 0);
		
		initViews();
	}
}
