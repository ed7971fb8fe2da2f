/*
 * Applies job data to one of two screens, chosen by the constructor used; the other screen's field
 * stays null. For WLogonJobsActivity only what 273 acts: it binds a new LogonJobGridAdapter over
 * each of jobs1 to jobs4 to its grid, then fits that grid's height. For WShowJobsActivity,
 * handleShowJobs loads work types, replaces the job page or appends to it.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.R;
import com.lansalix.worker.adapter.ShowJobsAdapter;

import org.json.JSONArray;

/**
 * Handles only what 273. Any other message is ignored.
 * For WShowJobsActivity: 256 carries the work-type list, 272 a refreshed page and 273 a further
 * page.
 */
class JobsHandler extends Handler {
	final WLogonJobsActivity activity;
	final WShowJobsActivity showJobsActivity;

	JobsHandler(WLogonJobsActivity activity) {
		this.activity = activity;
		this.showJobsActivity = null;
	}

	JobsHandler(WShowJobsActivity activity) {
		this.activity = null;
		this.showJobsActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// showJobsActivity is non-null only from the second constructor, so the switch below runs
		// only for WLogonJobsActivity.
		if (showJobsActivity != null) {
			handleShowJobs(message);
			return;
		}
		switch (message.what) {
			case 273:
				// 工种列表数据已获取，显示列表
				LogonJobGridAdapter adapter1 = new LogonJobGridAdapter(activity, activity.thisActivity, activity.jobs1);
				LogonJobGridAdapter adapter2 = new LogonJobGridAdapter(activity, activity.thisActivity, activity.jobs2);
				LogonJobGridAdapter adapter3 = new LogonJobGridAdapter(activity, activity.thisActivity, activity.jobs3);
				LogonJobGridAdapter adapter4 = new LogonJobGridAdapter(activity, activity.thisActivity, activity.jobs4);
				activity.jobGrid1.setAdapter(adapter1);
				activity.fitGridHeight(activity.jobGrid1);
				activity.jobGrid1.invalidate();
				activity.jobGrid2.setAdapter(adapter2);
				activity.fitGridHeight(activity.jobGrid2);
				activity.jobGrid2.invalidate();
				activity.jobGrid3.setAdapter(adapter3);
				activity.fitGridHeight(activity.jobGrid3);
				activity.jobGrid3.invalidate();
				activity.jobGrid4.setAdapter(adapter4);
				activity.fitGridHeight(activity.jobGrid4);
				activity.jobGrid4.invalidate();
				break;
		}
	}

	private void handleShowJobs(Message msg) {
		super.handleMessage(msg);
		WShowJobsActivity activity = showJobsActivity;
		switch (msg.what) {
			case 256:
				// A null list leaves the current work types and adapter as they were.
				if (msg.obj != null) {
					activity.workTypes = (JSONArray) msg.obj;
					activity.workTypeAdapter = new ShowJobsAdapter(activity.activity, activity.workTypes);
					activity.workTypeList.setAdapter(activity.workTypeAdapter);
					activity.workTypeAdapter.notifyDataSetChanged();
					activity.workTypeList.invalidate();
				}
				break;
			case 272:
				// A null page only stops the refresh indicator and keeps the old jobs.
				if (msg.obj == null) {
					activity.refreshLayout.finishRefresh(0);
					return;
				}
				// The new page replaces jobs outright, and showJobs runs whether or not it is
				// empty.
				activity.jobs = (JSONArray) msg.obj;
				if (activity.jobs.length() == 0) {
					activity.showJobs();
					return;
				} else {
					activity.showJobs();
					return;
				}
			case 273:
				// A null further page is handled like an empty one: the reached-bottom toast shows
				// and load-more stops.
				if (msg.obj == null) {
					activity.showToastById(R.string.reached_bottom);
					activity.refreshLayout.finishLoadMore(0);
					return;
				}
				JSONArray page = (JSONArray) msg.obj;
				// An empty page tells the user the bottom is reached and ends load-more. Any
				// non-empty page is appended whatever its size.
				if (page.length() == 0) {
					activity.showToastById(R.string.reached_bottom);
					activity.refreshLayout.finishLoadMore(0);
					return;
				} else if (page.length() <= 0 || page.length() >= 10) {
					activity.appendJobs(page);
					return;
				} else {
					activity.appendJobs(page);
					return;
				}
			default:
		}
	}
}
