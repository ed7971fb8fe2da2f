package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.adapter.ShowJobsAdapter;

import org.json.JSONArray;

/**
 * Updates the job list screen: 256 carries the work-type list, 272 a refreshed page and 273 a
 * further page.
 */
class JobsHandler extends Handler {
    final WShowJobsActivity activity;

    JobsHandler(WShowJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 256:
                // A new adapter is built for every list received rather than updating the old one.
                if (msg.obj != null) {
                    activity.lastPageJobs = (JSONArray) msg.obj;
                    activity.workTypeAdapter = new ShowJobsAdapter(activity.activity, activity.lastPageJobs);
                    activity.workTypeList.setAdapter(activity.workTypeAdapter);
                    activity.workTypeAdapter.notifyDataSetChanged();
                    activity.workTypeList.invalidate();
                }
                break;
            case 272:
                // A null page ends the refresh state and leaves the current jobs untouched.
                if (msg.obj == null) {
                    activity.refreshLayout.refreshFinish(0);
                    return;
                }
                activity.jobs = (JSONArray) msg.obj;
                // Both branches call showJobs, so an empty first page is handled the same as a
                // full one.
                if (activity.jobs.length() == 0) {
                    activity.showJobs();
                    return;
                } else {
                    activity.showJobs();
                    return;
                }
            case 273:
                if (msg.obj == null) {
                    activity.refreshLayout.loadMoreFinish(0);
                    return;
                }
                JSONArray historyJobs = (JSONArray) msg.obj;
                // An empty page only ends load-more. Any non-empty page is appended whatever its
                // size.
                if (historyJobs.length() == 0) {
                    activity.refreshLayout.loadMoreFinish(0);
                    return;
                } else if (historyJobs.length() <= 0 || historyJobs.length() >= 10) {
                    activity.appendJobs(historyJobs);
                    return;
                } else {
                    activity.appendJobs(historyJobs);
                    return;
                }
            default:
        }
    }
}
