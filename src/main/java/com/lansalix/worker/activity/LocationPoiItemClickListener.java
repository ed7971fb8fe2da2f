/*
 * Selects a POI from the search results. Its description is added to history, the base panel is
 * shown, and it is saved under current_location and through saveLocation with its coordinates.
 * Then result 1 is set and the screen closes.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.map.LocationHelper;

/**
 * @类描述：搜索结果page项单击
 */
class LocationPoiItemClickListener implements AdapterView.OnItemClickListener {

	final WLocationActivity activity;

	LocationPoiItemClickListener(WLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String location = LocationHelper.describePoi(activity.searchResults.get(position));
		activity.addToHistory(location);
		activity.baseLayout.setVisibility(View.VISIBLE);
		activity.cityLayout.setVisibility(View.GONE);
		activity.searchLayout.setVisibility(View.GONE);
		PrefsUtils.putString(activity.thisActivity, "current_location", location);
		
		// position indexes searchResults, the list that LocationPoiSearchListener also gave to the
		// adapter shown in this list.
		activity.saveLocation(location, activity.searchResults.get(position).location.latitude, activity.searchResults.get(position).location.longitude);
		
		activity.setResult(1);
		// autoLocate is turned off before finishing, as in LocationSearchItemClickListener.
		LocationHelper.autoLocate = false;
		activity.thisActivity.finish();
	}
}
