/*
 * Applies a tap on a job tile to the selection lists of WSetJobActivity and to the selected state
 * of affected tiles, found by the job-id tags JobGridAdapter sets. Ids in the 500 range are
 * tracked in selectedJob5Ids; all other ids go to selectedJobIds, where a new pick replaces the
 * whole previous set.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.TextView;

class JobGridClickListener implements View.OnClickListener {
    final JobGridAdapter adapter;
    final int position;

    JobGridClickListener(JobGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long jobId = adapter.getItemId(position);
        // The tapped tile is marked selected first; the branches that treat the tap as a
        // deselection clear it again.
        v.setSelected(true);
        // ids between 500 and 600 form their own single-choice group
        if (jobId > 500 && jobId < 600) {
            if (adapter.activity.selectedJob5Ids.isEmpty()) {
                adapter.activity.selectedJob5Ids.add(jobId);
            } else {
                if (!adapter.activity.selectedJob5Ids.contains(jobId)) {
                    // The previous pick in this group is unselected before being replaced, e.g.
                    // tapping 512 while 505 is held leaves only 512.
                    final TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(adapter.activity.selectedJob5Ids.get(0));
                    tv.setSelected(false);
                    adapter.activity.selectedJob5Ids.clear();
                    adapter.activity.selectedJob5Ids.add(jobId);
                } else {
                    // Tapping the already chosen tile of this group toggles it off and leaves the
                    // group empty.
                    v.setSelected(false);
                    adapter.activity.selectedJob5Ids.clear();
                }
            }
        } else if (adapter.activity.selectedJobIds.isEmpty()) {
            adapter.activity.selectedJobIds.add(jobId);
            // ids 2xx and 4xx come in pairs 200 apart and are selected together
            if (jobId > 200 && jobId < 300) {
                // Example: choosing 230 also selects tile 430 and stores both ids.
                TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(jobId + 200);
                tv.setSelected(true);
                adapter.activity.selectedJobIds.add(jobId + 200);
            }
            if (jobId > 400 && jobId < 500) {
                TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(jobId - 200);
                tv.setSelected(true);
                adapter.activity.selectedJobIds.add(jobId - 200);
            }
        } else {
            if (!adapter.activity.selectedJobIds.contains(jobId)) {
                // Every previously selected tile, partners included, is unselected before the new
                // id replaces them.
                for (int i = 0; i < adapter.activity.selectedJobIds.size(); i++) {
                    final TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(adapter.activity.selectedJobIds.get(i));
                    tv.setSelected(false);
                }
                adapter.activity.selectedJobIds.clear();
                adapter.activity.selectedJobIds.add(jobId);
                if (jobId > 200 && jobId < 300) {
                    TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(jobId + 200);
                    tv.setSelected(true);
                    adapter.activity.selectedJobIds.add(jobId + 200);
                }
                if (jobId > 400 && jobId < 500) {
                    TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(jobId - 200);
                    tv.setSelected(true);
                    adapter.activity.selectedJobIds.add(jobId - 200);
                }
            } else {
                // Tapping an already selected id clears the whole list and unselects the tapped
                // tile and its partner.
                v.setSelected(false);
                adapter.activity.selectedJobIds.clear();
                if (jobId > 200 && jobId < 300) {
                    TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(jobId + 200);
                    tv.setSelected(false);
                }
                if (jobId > 400 && jobId < 500) {
                    TextView tv = (TextView) adapter.activity.rootLayout.findViewWithTag(jobId - 200);
                    tv.setSelected(false);
                }
            }
        }
    }
}
