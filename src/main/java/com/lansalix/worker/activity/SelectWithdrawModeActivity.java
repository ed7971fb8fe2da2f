/*
 * Shows the withdrawal destinations the user can pick from, with the card passed in as
 * "curBankCard" marked checked. onCreate reads that selection, wires the list, then loadModes
 * resets the shared cards list to one Alipay entry, and requestBankCards asks the server for the
 * user's bank cards through SelectBankCardsCallback. parseBankCard turns one JSON card into a
 * BankCard. Each entry built here is checked by comparing its id with selectedCard's id, so
 * selectedCard must be set before either step runs. onRestart repeats the reset and the request.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.lansalix.worker.R;
import com.lansalix.worker.adapter.BankCardAdapter;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.model.BankCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectWithdrawModeActivity extends BaseActivity {
	Handler handler = new SelectWithdrawModeHandler(this);
	ListView modeList;
	BankCardAdapter modeAdapter;
	List cards;
	BankCard selectedCard;
	
	/**
	 * Returns null when the JSON is null, has no "id", or the id reads as 0 (optLong also gives 0
	 * for a non-numeric value), so callers must skip null results.
	 */
	BankCard parseBankCard(JSONObject js) {
		BankCard card = null;

		if (js != null && js.has("id")) {
			long id = js.optLong("id");
			if (id != 0) {
				card = new BankCard();
				card.setId(id);
				card.setBankName(js.optString("bank_name"));
				card.setCardShortNo(js.optString("card_no"));
				card.setCardType(js.optString("card_type"));
				card.setLogoUrl(js.optString("logo_url"));
				
				// Re-marks the card that was current when the screen opened: with selectedCard id
				// 42, only a parsed card with id 42 is checked.
				if (selectedCard != null && selectedCard.getId() == card.getId()) {
					card.setChecked(true);
				}
			}
		}

		return card;		
	}
	
	private void initModeList() {
		modeList = (ListView)findViewById(R.id.lv_modes);
		modeList.setOnItemClickListener(new WithdrawModeItemClickListener(this));
	} 
	
	private void loadModes() {		
		// Clearing before adding means each reload, from onCreate or onRestart, starts with just
		// the Alipay entry instead of appending a second copy.
		if (cards == null) {
			cards = new ArrayList();
		} else if (cards != null) {
			cards.clear();
			
		}
		//支付宝账号
		addAlipayMode();
	}
	
	private void addAlipayMode(){
		BankCard alipay_card = new BankCard();
		// The fixed id -1 is what the selectedCard comparison matches, so a previously chosen
		// Alipay entry stays checked after reloads.
		alipay_card.setId(-1);
		alipay_card.setBankName("支付宝");
		if (selectedCard != null && selectedCard.getId() == alipay_card.getId()) {
			alipay_card.setChecked(true);
		}
		cards.add(alipay_card);
	}
	
	final void addNewCardMode() {
		BankCard new_card = new BankCard();
		// Same matching with the fixed id -9 for the new-card entry; unlike Alipay, it is added
		// only when something calls this method.
		new_card.setId(-9);
		new_card.setBankName("使用新卡提现");
		if (selectedCard != null && selectedCard.getId() == new_card.getId()) {
			new_card.setChecked(true);
		}
		cards.add(new_card);
	}
	
	//请求银行卡信息
	private void requestBankCards(){
		Bundle params = new Bundle();
		params.putString("m", "myBankCards");
		params.putString("userType", String.valueOf(1));
		NetworkHttp.requestBundle(params, new SelectBankCardsCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_withdraw_mode);		
		
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.select_withdraw_type);
		selectedCard = (BankCard)getIntent().getSerializableExtra("curBankCard");
		initModeList();
		loadModes();
		requestBankCards();
	}
	
	@Override
	protected void onRestart() {
		loadModes();
		requestBankCards();
		super.onRestart();
	}
}
