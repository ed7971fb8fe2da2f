/*
 * Routes taps from the views it is registered on by view id, using the owning MainJobFragment both
 * as the context for each Intent and to start the activity. Trade entries go through showJobs with
 * a fixed id, the news strip starts its activity directly, and any other id does nothing.
 */
package com.lansalix.worker.fragment;

import android.content.Intent;
import android.view.View;

import com.lansalix.worker.R;
import com.lansalix.worker.activity.WNewsActivity;
import com.lansalix.worker.activity.WShowJobsActivity;

/**
 * The four trade entries open the job list of trade 1 to 4 (extra "jobId", a long); the news
 * strip opens the news list.
 */
class JobItemClickListener implements View.OnClickListener {
    final MainJobFragment fragment;

    JobItemClickListener(MainJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A fresh Intent is built per click and filled by the matching branch; on the default
        // branch it is discarded unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_1:
                showJobs(intent, 1L);
                break;
            case R.id.ll_2:
                showJobs(intent, 2L);
                break;
            case R.id.ll_3:
                showJobs(intent, 3L);
                break;
            case R.id.ll_4:
                showJobs(intent, 4L);
                break;
            case R.id.ll_news:
                intent.setClass(fragment.getActivity(), WNewsActivity.class);
                fragment.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Tapping ll_3 sends 3L, stored as a long extra, so the receiving activity must read "jobId"
     * as a long.
     */
    private void showJobs(Intent intent, long jobId) {
        intent.setClass(fragment.getActivity(), WShowJobsActivity.class);
        intent.putExtra("jobId", jobId);
        fragment.startActivity(intent);
    }
}
