/*
 * Selects a stored entry from the history list. The string is added to history again, the base
 * panel is shown, and the string is saved under current_location. It is then parsed into an
 * address and coordinates for saveLocation, result 1 is set and the screen closes.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.map.Location;
import com.lansalix.map.LocationHelper;

/**
 * @类描述：地点列表项单击
 */
class LocationSearchItemClickListener implements AdapterView.OnItemClickListener {

	final WLocationActivity activity;
	
	LocationSearchItemClickListener(WLocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String location = activity.historyList.get(position);
		activity.addToHistory(location);
		activity.baseLayout.setVisibility(View.VISIBLE);
		activity.cityLayout.setVisibility(View.GONE);
		activity.searchLayout.setVisibility(View.GONE);
		PrefsUtils.putString(activity.thisActivity, "current_location", location);
		
		// The history string is parsed by Location to recover the address, latitude and longitude
		// that saveLocation needs.
		Location parsed = new Location(location);
		activity.saveLocation(parsed.getAddress(), parsed.getLatitude(), parsed.getLongitude());
		
		activity.setResult(1);
		LocationHelper.autoLocate = false;
		activity.thisActivity.finish();
	}
}
