/*
 * Switches the location screen's panels when the watched view gains or loses focus. Either way the
 * base layout is shown and the city layout hidden; losing focus also hides the search layout.
 */
package com.lansalix.worker.activity;

import android.view.View;

class LocationFocusChangeListener implements View.OnFocusChangeListener {

	final WLocationActivity activity;
	
	LocationFocusChangeListener(WLocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.baseLayout.setVisibility(View.VISIBLE);
			activity.cityLayout.setVisibility(View.GONE);
		} else {
			activity.searchLayout.setVisibility(View.GONE);
			activity.baseLayout.setVisibility(View.VISIBLE);
			activity.cityLayout.setVisibility(View.GONE);
		}
	}
}
