package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JobItemClickListener implements AdapterView.OnItemClickListener {
    final WShowJobsActivity activity;

    JobItemClickListener(WShowJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity.activity, WProjectJobDetailActivity.class);
        // The id comes from the adapter's getItemId. distance is read from the same row and is 0
        // when it is missing.
        intent.putExtra("id", id);
        intent.putExtra("distance", activity.jobListAdapter.getJob(position).optLong("distance"));
        activity.startActivity(intent);
    }
}
