package com.lansalix.worker.activity;

import android.view.View;
import android.widget.TextView;

/**
 * Applies the grid's selection rules when a tile is tapped, relying on the id tags set in
 * JobGridAdapter.
 */
class JobGridClickListener implements View.OnClickListener {
    final JobGridAdapter adapter;
    final int position;

    JobGridClickListener(JobGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long job_id = adapter.getItemId(position);
        v.setSelected(true);
        // ids between 500 and 600 form their own single-choice group
        if (job_id > 500 && job_id < 600) {
            if (adapter.activity.selectedJobNames.isEmpty()) {
                adapter.activity.selectedJobNames.add(job_id);
            } else {
                if (!adapter.activity.selectedJobNames.contains(job_id)) {
                    final TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(adapter.activity.selectedJobNames.get(0));
                    tv.setSelected(false);
                    adapter.activity.selectedJobNames.clear();
                    adapter.activity.selectedJobNames.add(job_id);
                } else {
                    v.setSelected(false);
                    adapter.activity.selectedJobNames.clear();
                }
            }
        } else if (adapter.activity.selectedJobIds.isEmpty()) {
            adapter.activity.selectedJobIds.add(job_id);
            // ids 2xx and 4xx come in pairs 200 apart and are selected together
            if (job_id > 200 && job_id < 300) {
                TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(job_id + 200);
                tv.setSelected(true);
                adapter.activity.selectedJobIds.add(job_id + 200);
            }
            if (job_id > 400 && job_id < 500) {
                TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(job_id - 200);
                tv.setSelected(true);
                adapter.activity.selectedJobIds.add(job_id - 200);
            }
        } else {
            if (!adapter.activity.selectedJobIds.contains(job_id)) {
                // Every tile in the old selection is unhighlighted before the list is cleared, so
                // an old pair is cleared along with it.
                for (int i = 0; i < adapter.activity.selectedJobIds.size(); i++) {
                    final TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(adapter.activity.selectedJobIds.get(i));
                    tv.setSelected(false);
                }
                adapter.activity.selectedJobIds.clear();
                adapter.activity.selectedJobIds.add(job_id);
                if (job_id > 200 && job_id < 300) {
                    TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(job_id + 200);
                    tv.setSelected(true);
                    adapter.activity.selectedJobIds.add(job_id + 200);
                }
                if (job_id > 400 && job_id < 500) {
                    TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(job_id - 200);
                    tv.setSelected(true);
                    adapter.activity.selectedJobIds.add(job_id - 200);
                }
            } else {
                // Clears the whole list but unhighlights only this tile and its partner.
                v.setSelected(false);
                adapter.activity.selectedJobIds.clear();
                if (job_id > 200 && job_id < 300) {
                    TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(job_id + 200);
                    tv.setSelected(false);
                }
                if (job_id > 400 && job_id < 500) {
                    TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(job_id - 200);
                    tv.setSelected(false);
                }
            }
        }
    }
}
