/*
 * Forwards each click it receives to BaseActivity.onTopBarClick, which dispatches by the clicked
 * view's id.
 */
package com.lansalix.photo.activity;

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
