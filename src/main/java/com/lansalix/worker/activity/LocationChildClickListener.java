/*
 * When a child in the location list is tapped, shows the base layout and hides the city and search
 * layouts.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.ExpandableListView;

class LocationChildClickListener implements ExpandableListView.OnChildClickListener {

	final WLocationActivity activity;
	
	LocationChildClickListener(WLocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		activity.baseLayout.setVisibility(View.VISIBLE);
		activity.cityLayout.setVisibility(View.GONE);
		activity.searchLayout.setVisibility(View.GONE);
		// Returning false leaves the click unconsumed, so the list's default child handling still
		// runs.
		return false;
	}
}
