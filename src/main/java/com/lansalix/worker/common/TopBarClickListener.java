/*
 * Forwards every click on the top bar to the activity's onTopBarClick, which decides by view id.
 */
package com.lansalix.worker.common;

import android.view.View;

class TopBarClickListener implements View.OnClickListener {
	
	final BaseActivity activity;
	
	TopBarClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onTopBarClick(v);
	}
}
