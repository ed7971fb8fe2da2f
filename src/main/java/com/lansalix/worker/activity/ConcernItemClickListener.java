/*
 * Opens job detail for a tapped concern row with its item id and the distance of that row, read by
 * position from concerns, so rows must follow that array's order. It starts with request code 100
 * so the result can be matched to pendingPosition.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 项目列表项目点击事件监听器
 */
class ConcernItemClickListener implements AdapterView.OnItemClickListener {
	final WMyConcernActivity activity;

	ConcernItemClickListener(WMyConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent toJobDetail = new Intent(activity, WProjectJobDetailActivity.class);
		toJobDetail.putExtra("id", id);
		long distance = activity.concerns.optJSONObject(position).optLong("distance");
		toJobDetail.putExtra("distance", distance);
		// pendingPosition stores the row position, not the item id, for the result of request 100.
		activity.pendingPosition = position;
		activity.startActivityForResult(toJobDetail, 100);
	}
}
