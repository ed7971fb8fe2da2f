/*
 * Sends user feedback. submit reads title, content and contact from the form and requires title
 * and content, plus a contact that passes the mobile or QQ check. It then posts them with method
 * addFeedback. The click listener on the feedback text view is given this activity so it can start
 * this process.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.login.ValidationUtils;

public class WFeedBackActivity extends BaseActivity {

	WFeedBackActivity thisActivity;
	private EditText titleEdit, contentEdit, contactEdit;

	/**
	 * submit fills these and sendFeedback reads them, so sendFeedback only sends fresh values
	 * after submit has captured them.
	 */
	private String title = "", content = "", contact = "";

	final void submit() {
		title = titleEdit.getText().toString();
		content = contentEdit.getText().toString();
		contact = contactEdit.getText().toString();
		// Title and content failures are reported before the contact is looked at.
		if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(content)) {

			if (!StringUtil.isEmpty(contact)) {
				// A mobile number and a QQ number lead to the same request; only the check that
				// accepts them differs.
				if (ValidationUtils.isMobileNumber(contact)) {
					sendFeedback();
				} else if (ValidationUtils.isQqNumber(contact)) {
					sendFeedback();
				} else {
					showToast("请输入正确的手机号或QQ号");
				}
			} else {
				showToast("请输入手机号或QQ号");
			}

		} else {
			showToastById(R.string.title_content_not_null);
		}
	}

	/* 装工端发送意见反馈 */
	private void sendFeedback() {

		Bundle bundle = new Bundle();
		bundle.putString("m", "addFeedback");
		bundle.putString("userType", String.valueOf(1));

		bundle.putString("title", title);
		bundle.putString("content", content);
		bundle.putString("contact", contact);

		NetworkHttp.requestBundle(bundle,
				new FeedbackCallback(this));

	}

	private TextView feedBackButton;

	private void initViews() {

		feedBackButton = (TextView) findViewById(R.id.tv_feedBack);
		feedBackButton.setOnClickListener(new FeedBackSubmitClickListener(this));

		titleEdit = (EditText) findViewById(R.id.et_title);
		contentEdit = (EditText) findViewById(R.id.et_content);
		contactEdit = (EditText) findViewById(R.id.et_contact);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		setContentView(R.layout.w_feedback);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.feedback);
		initViews();
	}
}
