/*
 * Consumes every group click in the location list.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * @类描述：拦截分组单击，分组不展开、收起
 */
class LocationGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final WLocationActivity activity;
	
	LocationGroupClickListener(WLocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true marks the click as handled, so ExpandableListView never expands or
		// collapses the group.
		return true;
	}
}
