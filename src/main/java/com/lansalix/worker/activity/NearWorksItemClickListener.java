/*
 * Opens job detail for a tapped nearby-works row with the adapter's item id and that row's
 * distance. The distance is read by position from nearWorks, so rows must follow that array's
 * order.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 项目列表项目点击事件监听器
 */
class NearWorksItemClickListener implements AdapterView.OnItemClickListener {
	final WNearWorksActivity activity;

	NearWorksItemClickListener(WNearWorksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent toJobDetail = new Intent(activity, WProjectJobDetailActivity.class);
		toJobDetail.putExtra("id", id);
		long distance = activity.nearWorks.optJSONObject(position).optLong("distance");
		toJobDetail.putExtra("distance", distance);
		activity.startActivity(toJobDetail);
	}
}
