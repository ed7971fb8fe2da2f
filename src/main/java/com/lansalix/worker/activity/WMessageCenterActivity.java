/*
 * Shows the message-center layout and sets its top bar title; it does nothing more.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;

import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;

public class WMessageCenterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_message_center);

		this.initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_message_center);
	}

}
