/*
 * Opens the job detail screen for a tapped history row, passing a long extra named id.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WBrowsingHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final WBrowsingHistoryActivity activity;

    WBrowsingHistoryItemClickListener(WBrowsingHistoryActivity wBrowsingHistoryActivity) {
        activity = wBrowsingHistoryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity.historyActivity, WProjectJobDetailActivity.class);
        // The value is whatever the adapter's getItemId returns for the row, not the list
        // position.
        intent.putExtra("id", id);
        activity.startActivity(intent);

    }
}
