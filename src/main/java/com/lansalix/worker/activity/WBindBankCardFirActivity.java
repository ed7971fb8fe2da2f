/*
 * First step of binding a bank card: shows the user's real name and takes a card number. Tapping
 * Next trims and checks the number, then checkCardExists asks the server whether it is already
 * bound and hands the number to BindCardVerifyCallback. fetchBankCardInfo is a separate request
 * for the card's bank details, and its callback also receives the number. listEnter records how
 * the screen was opened.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;

/**
 * 绑定银行卡
 *
 */
public class WBindBankCardFirActivity extends BaseActivity implements View.OnClickListener  {
	private TextView nameText;
	private EditText cardNumInput;
	/**
	 * Overwritten in onCreate from the "list_enter" extra and stays true when that extra is
	 * missing.
	 */
	boolean listEnter = true;
	TextView nextButton;

	private void initViews() {
		nameText= (TextView)findViewById(R.id.tv_name);
		nameText.setText(AppConfig.user.getRealName());
		cardNumInput = (EditText)findViewById(R.id.et_num);
		
		nextButton = (TextView)findViewById(R.id.tv_next);
		nextButton.setBackgroundResource(R.drawable.btn_normal);
		//点击下一步 (setting the listener makes the view clickable, so it comes first)
		nextButton.setOnClickListener(this);
		nextButton.setClickable(false);
		
		// The watcher gets this activity, so it can reach nextButton and the other package-visible
		// fields.
		cardNumInput.addTextChangedListener(new BankCardNumWatcher(this));
	}
	
	void fetchBankCardInfo(String cardNum){
		Bundle params = new Bundle();
		params.putString("m", "getBandCardInfo");
		params.putString("userType", String.valueOf(1));
		params.putString("bankCardNo", cardNum);
		NetworkHttp.requestBundle(params, new BindCardFirstCallback(this, cardNum));
	}
	
	private void checkCardExists(String cardNum){
		Bundle params = new Bundle();
		params.putString("m", "isExistBankCard");
		params.putString("userType", String.valueOf(1));
		params.putString("bankCardNo", cardNum);
		NetworkHttp.requestBundle(params, new BindCardVerifyCallback(this, cardNum));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();	
		String cardNum = cardNumInput.getText().toString().trim();
		
		switch (id) {
		//获取银行卡信息
		case R.id.tv_next:
			if(StringUtil.isEmpty(cardNum)){
				showToast("请输入卡号");
			}else if(cardNum.length() < 16 || cardNum.length() > 19){
				showToast("请输入正确的银行卡号");
			}else{
				// Only a non-empty number of valid length reaches the server.
				checkCardExists(cardNum);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_bind_bank_card_fri);

		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.bind_bank_card_fir_top_bar);
		listEnter = getIntent().getBooleanExtra("list_enter", true);
		
		initViews();
	}
}
