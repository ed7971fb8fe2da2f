/*
 * Opens the project detail screen for a tapped received job.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReceivedJobClickListener implements AdapterView.OnItemClickListener {

    final WReceivedJobsActivity activity;

    ReceivedJobClickListener(WReceivedJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity,
                WProjectJobDetailActivity.class);
        // The extra is the row id that the adapter reports for the item, stored as a long; it is
        // not the list position.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
