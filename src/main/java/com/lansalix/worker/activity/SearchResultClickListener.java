/*
 * Opens the project detail screen for a tapped search result, passing the adapter's row id as "id"
 * and the result's distance.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final WSearchActivity activity;

    SearchResultClickListener(WSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity,
                WProjectJobDetailActivity.class);
        intent.putExtra("id", id);
        // The distance is looked up by position in searchResults, so the list's positions must
        // match that array; optLong gives 0 when the field is missing.
        intent.putExtra("distance",
                activity.searchResults.optJSONObject(position).optLong("distance")
        );
        activity.startActivity(intent);
    }
}
