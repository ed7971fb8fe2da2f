package com.lansalix.worker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.activity.WProjectJobDetailActivity;

/**
 * Opens WProjectJobDetailActivity for a tapped row. It passes the row id and the parent_job_id and
 * distance read from workAdapter, and starts the activity without asking for a result.
 */
class WorkItemClickListener implements AdapterView.OnItemClickListener {
    final WWorkInfoFragment fragment;

    WorkItemClickListener(WWorkInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            Intent intent = new Intent(fragment.getActivity(), WProjectJobDetailActivity.class);
            intent.putExtra("id", id);
            // distance is read as a string and parsed below. A missing key throws JSONException,
            // which the catch at the end takes, so no screen opens.
            String distance = fragment.workAdapter.getJob(position).getString("distance");
            int parentJobId = fragment.workAdapter.getJob(position).getInt("parent_job_id");
            intent.putExtra("parentJobId", parentJobId);
            // The "distance" extra is a long; 0 when the row has none, which the receiver hides.
            if (!StringUtil.isEmpty(distance)) {
                // A non-numeric distance such as "1.5" makes parseLong throw
                // NumberFormatException. The catch below takes it, and the detail screen is not
                // opened.
                intent.putExtra("distance", Long.parseLong(distance));
            } else {
                intent.putExtra("distance", 0L);
            }
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
