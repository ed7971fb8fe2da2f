/*
 * Lets a worker bind to an inviter by entering an invitation code. Tapping the bind button runs
 * submitBindCode, which either rejects the code locally or sends it with
 * WBindRecommendCodeCallback. A RecommendCodeHandler is also created with this activity. self is
 * assigned in onCreate and used as the context for the toasts.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;

/**
 * 绑定用户
 * 
 */
public class WBindRecommendCodeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Assigned in onCreate; the toasts in submitBindCode use it, so they rely on onCreate having
	 * run.
	 */
	WBindRecommendCodeActivity self;
	private EditText codeInput;

	private void initViews() {	
		codeInput = (EditText) findViewById(R.id.et_bind_code);
		findViewById(R.id.tv_bind).setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new RecommendCodeHandler(this);

	/*提交邀请码*/
	private void submitBindCode(){
		String code = codeInput.getText().toString().trim();
		if(TextUtils.isEmpty(code)){
			ToastUtils.show(self, "邀请码不能为空");
			codeInput.requestFocus();
		}else if(8 != code.length()){
			ToastUtils.show(self, "请输入正确的邀请码");
			codeInput.requestFocus();
		}else if(code.equals(AppConfig.user.getInvitationCode())){
			ToastUtils.show(self, "不能输入自己的邀请码");
		}else{
			Bundle params = new Bundle();
			params.putString("m", "workerBindInvitationCode");
			params.putString("userType", String.valueOf(1));
			params.putString("invitationCode", code);
			NetworkHttp.requestBundle(params, new WBindRecommendCodeCallback(this));
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_bind:
			submitBindCode();
			break;

		default:
			break;
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		this.setContentView(R.layout.w_bind_recommend_code);
		
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.bind_recommend_code);
	
		initViews();
	}
}
