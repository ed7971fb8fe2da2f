/*
 * Fills the job-choice grids from the activity's child lists. For each of the four grids, and for
 * a fifth when hasJob5 is set, any message builds a fresh JobGridAdapter, sets it, adjusts the
 * grid height and redraws. The fifth section's layout and grid are made visible only in that case.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SetJobHandler extends Handler {

    final WSetJobActivity activity;

    SetJobHandler(WSetJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        JobGridAdapter job1Adapter = new JobGridAdapter(activity,
                activity.activity, activity.job1Children);
        JobGridAdapter job2Adapter = new JobGridAdapter(activity,
                activity.activity, activity.job2Children);
        JobGridAdapter job3Adapter = new JobGridAdapter(activity,
                activity.activity, activity.job3Children);
        JobGridAdapter job4Adapter = new JobGridAdapter(activity,
                activity.activity, activity.job4Children);
        activity.job1Grid.setAdapter(job1Adapter);
        // The height adjustment runs after setAdapter, so it sees the grid with its new adapter.
        activity.adjustGridHeight(activity.job1Grid);
        activity.job1Grid.invalidate();
        activity.job2Grid.setAdapter(job2Adapter);
        activity.adjustGridHeight(activity.job2Grid);
        activity.job2Grid.invalidate();
        activity.job3Grid.setAdapter(job3Adapter);
        activity.adjustGridHeight(activity.job3Grid);
        activity.job3Grid.invalidate();
        activity.job4Grid.setAdapter(job4Adapter);
        activity.adjustGridHeight(activity.job4Grid);
        activity.job4Grid.invalidate();
        // When hasJob5 is false, the fifth section is left as it is.
        if (activity.hasJob5) {
            activity.job5Layout.setVisibility(View.VISIBLE);
            activity.job5Grid.setVisibility(View.VISIBLE);
            JobGridAdapter job5Adapter = new JobGridAdapter(
                    activity, activity.activity, activity.job5Children
            );
            activity.job5Grid.setAdapter(job5Adapter);
            activity.adjustGridHeight(activity.job5Grid);
            activity.job5Grid.invalidate();
        }
    }
}
