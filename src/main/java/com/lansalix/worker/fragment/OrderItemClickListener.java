package com.lansalix.worker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lansalix.worker.activity.WProjectJobDetailActivity;

/**
 * Opens WProjectJobDetailActivity for a tapped row, passing the row id and the row's parent_job_id
 * and distance, plus currentType as viewFlag. It starts the activity for a result with request
 * code 1, so the fragment's onActivityResult receives the outcome.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final WOrderFragment fragment;

    OrderItemClickListener(WOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), WProjectJobDetailActivity.class);
        intent.putExtra("id", id);
        // Defaults to 0 so the screen still gets a distance when reading the row fails.
        long distance = 0L;
        try {
            int parentJobId;
            // Type 1 reads from jobAdapter and other types from orderAdapter. The selected
            // position is recorded for every type, since result 2 removes that row.
            fragment.selectedPosition = position;
            if (1 == fragment.currentType) {
                parentJobId = fragment.jobAdapter.getJob(position).getInt("parent_job_id");
                distance = fragment.jobAdapter.getJob(position).getLong("distance");
            } else {
                parentJobId = fragment.orderAdapter.getOrder(position).getInt("parent_job_id");
                distance = fragment.orderAdapter.getOrder(position).getLong("distance");
            }
            // If either field fails to read, the catch skips this line, so parentJobId is left off
            // the intent and distance stays 0. The activity still starts.
            intent.putExtra("parentJobId", parentJobId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("distance", distance);
        intent.putExtra("viewFlag", fragment.currentType);
        fragment.startActivityForResult(intent, 1);
    }
}
