/*
 * A stateless static helper that sizes a ListView from its adapter's rows.
 */
package com.lansalix.worker.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	/**
	 * Sets the list's height to the sum of its rows and the dividers between them, so that it
	 * shows every row inside a scrolling parent. The adapter must already be set.
	 */
	public static void measureListHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
			// natural height whatever the list's width.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
			// Dividers sit only between rows. For example, 3 rows of 40 px with a 2 px divider
			// give 124 px.
			if (i > 0) {
				totalHeight += listView.getDividerHeight();
			}
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The list must already have layout params, because they are changed in place and then set
		// again.
		params.height = totalHeight;
		listView.setLayoutParams(params);
	}
}
