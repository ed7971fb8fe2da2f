package com.lansalix.worker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.activity.WProjectJobDetailActivity;

class JobItemClickListener implements AdapterView.OnItemClickListener {
    final WMainActivity activity;

    JobItemClickListener(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getString and getInt throw when a field is absent, and a non-numeric distance makes
        // parseLong throw. Any exception drops the click without opening the detail screen.
        try {
            Intent intent = new Intent(this.activity, WProjectJobDetailActivity.class);
            // id is the adapter's item id: the order's "id" field, or 0 when it is missing.
            intent.putExtra("id", id);
            String distanceText = this.activity.orderAdapter.getJob(position).getString("distance");
            int parentJobId = this.activity.orderAdapter.getJob(position).getInt("parent_job_id");
            intent.putExtra("parentJobId", parentJobId);
            if (!StringUtil.isEmpty(distanceText)) {
                intent.putExtra("distance", Long.parseLong(distanceText));
            } else {
                // An empty distance is passed as 0, which the detail screen hides.
                intent.putExtra("distance", 0L);
            }
            this.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
