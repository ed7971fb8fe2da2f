/*
 * Lists the user's bound bank cards and lets them bind or unbind cards. loadBankCards runs in
 * onStart, so the list is fetched each time the screen becomes visible, including on return from
 * the bind flow. parseBankCard converts one JSON card. A long press goes through
 * BankCardLongClickListener, and removeBankCard sends the unbind request with
 * BankCardsRefreshCallback. Tapping the add-card row opens the first bind screen.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lansalix.worker.R;
import com.lansalix.worker.adapter.MyBankCardsAdapter;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.dialog.ConfirmDialog;
import com.lansalix.worker.model.BankCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 我的银行卡
 */
public class WBankCardsActivity extends BaseActivity implements View.OnClickListener {
	ListView cardList;
	private LinearLayout bankCardsLayout;
	/**
	 * Created empty along with the activity, so it is never null before the first response
	 * arrives.
	 */
	List<BankCard> cards = new ArrayList<BankCard>();
	MyBankCardsAdapter cardAdapter;
	
	ConfirmDialog removeCardDialog;
	
	Handler handler = new BankCardsHandler(this);
	
	/**
	 * 解析返回的单个银行卡json，返回一个BankCard实例。如果没有id或id为0，返回null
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
			}
		}

		return card;		
	}
		
	private void initViews() {
		cardList = (ListView)findViewById(R.id.lv_bind_card);
		bankCardsLayout = (LinearLayout)findViewById(R.id.ll_bank_cards);
		bankCardsLayout.setOnClickListener(this);
		cardList.setOnItemLongClickListener(new BankCardLongClickListener(this));
		cardList.setFocusable(false);
	}
	
	/*解除绑定*/
	void removeBankCard(String bankCardId){
		Bundle params = new Bundle();
		params.putString("m", "removeBankCard");
		// The user type comes from the logged-in user, not a fixed value, so AppConfig.user must
		// be set before this screen is used.
		params.putString("userType", String.valueOf(AppConfig.user.getType()));
		params.putString("bankCardId", bankCardId);
		NetworkHttp.requestBundle(params, new BankCardsRefreshCallback(this));
	}
	
	//请求银行卡信息
	private void loadBankCards(){
		Bundle params = new Bundle();
		params.putString("m", "myBankCards");
		params.putString("userType", String.valueOf(AppConfig.user.getType()));
		NetworkHttp.requestBundle(params, new BankCardsLoadCallback(this));
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_bank_card);
		
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.my_bank_card);
		
		initViews();

		
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadBankCards();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		//绑定新卡
		case R.id.ll_bank_cards:
			Intent intent = new Intent(activity, WBindBankCardFirActivity.class);
			// Tells the bind screen it was opened from this list; that screen reads "list_enter"
			// with a default of true.
			intent.putExtra("list_enter", true);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
