/*
 * Picks a city from the list: the name is shown, saved under current_location in prefs, result 1
 * is set and the screen closes.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.worker.widget.CityItem;

/**
 * @类描述：选择城市
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	final WChangeCityActivity activity;
	
	CityItemClickListener(WChangeCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String cityName = ((CityItem) activity.cityAdapter.getItem(position)).getName();
		activity.locationCityText.setText(cityName);
		PrefsUtils.putString(activity.activity, "current_location", cityName);
		
		// The result is set before finish so the caller receives code 1.
		activity.setResult(1);
		activity.activity.finish();
	}
}
