/*
 * Applies a work-type pick from the filter list: the item id becomes the first filter and the
 * chosen name is shown, then jobs reload and filters reset.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final WShowJobsActivity activity;

    FilterItemClickListener(WShowJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.filters[0] = (int) id;
        activity.workTypeText.setText(activity.workTypes.optJSONObject(position).optString("name"));
        activity.refreshJobs();
        activity.resetFilters();
    }
}
