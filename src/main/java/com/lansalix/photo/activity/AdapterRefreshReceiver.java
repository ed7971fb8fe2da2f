/*
 * Redraws FolderDetailActivity's image grid: whenever a broadcast reaches this receiver, the
 * activity's current grid adapter is told its data changed.
 */
package com.lansalix.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdapterRefreshReceiver extends BroadcastReceiver {

	final FolderDetailActivity activity;

	AdapterRefreshReceiver(FolderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.adapter.notifyDataSetChanged();
	}
}
