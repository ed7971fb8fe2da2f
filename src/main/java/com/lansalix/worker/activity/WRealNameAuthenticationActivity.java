/*
 * Collects a worker's real name and ID card number and submits them for real-name authentication.
 * A tap on the confirm view validates both fields in order and only then sends a
 * realNameAuthForWorker request, whose reply is handled by IdentifyCallback together with the same
 * name and number.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

/**
 * 实名认证页面
 */
public class WRealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener {
	WRealNameAuthenticationActivity thisActivity;
	private TextView affirmView;
	private EditText realNameEdit;
	private EditText idCardEdit;
	/**
	 * Read from the intent's type extra in onCreate; it stays -1 when the extra is missing.
	 */
	int authType = -1;

	/**
	 * @Title: initViews
	 * @Description: 初始化控件
	 */
	private void initViews() {
		realNameEdit = (EditText) findViewById(R.id.et_real_name);
		idCardEdit = (EditText) findViewById(R.id.et_id_card);
		affirmView = (TextView) findViewById(R.id.tv_affirm);
		affirmView.setOnClickListener(this);
	}

	private void submitAuth(String realName, String idCard) {
		Bundle data = new Bundle();
		data.putString("m", "realNameAuthForWorker");
		data.putString("userType", String.valueOf(1));
		data.putString("realName", realName);
		data.putString("idCard", idCard);
		// Both values arrive already trimmed by onClick, and userType is sent as 1.
		NetworkHttp.requestBundle(data, new IdentifyCallback(this, realName, idCard));
	}

	/**
	 * @Title: onClick
	 * @Description: 确认按钮点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_affirm:
			// Input is trimmed first, so a name made only of spaces counts as empty. The checks
			// stop at the first failure, in this order: empty name, empty number, then
			// ValidationUtils.isIdCardNumber. Each failure shows its own toast and sends nothing.
			String realName = realNameEdit.getText().toString().trim();
			String idCard = idCardEdit.getText().toString().trim();
			if (StringUtil.isEmpty(realName)) {
				showToast("姓名不能为空");
			} else if (StringUtil.isEmpty(idCard)) {
				showToast("身份证号码不能为空");
			} else if (!ValidationUtils.isIdCardNumber(idCard)) {
				showToast("请输入正确的身份证");
			} else {
				submitAuth(realName, idCard);
			}

			break;

		default:

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		setContentView(R.layout.w_real_name_authentication);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_identify);
		authType = getIntent().getIntExtra("type", -1);
		initViews();
	}
}
