package com.lansalix.worker.activity;

import android.view.View;

/**
 * @类描述：提交反馈
 */
class FeedBackSubmitClickListener implements View.OnClickListener {

	final WFeedBackActivity activity;
	
	FeedBackSubmitClickListener(WFeedBackActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Checking and sending happen in submit; this only forwards the click.
		activity.submit();
	}
}
