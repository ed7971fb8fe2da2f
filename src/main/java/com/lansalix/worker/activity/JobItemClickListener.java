/*
 * Serves two screens. Built with an adapter and position, it handles taps on a job cell and keeps
 * the selectedJobs of WLogonJobsActivity in step with the cells' selected state. Built with
 * WShowJobsActivity, it opens a row's job detail. Each constructor leaves the other screen's
 * fields null, so onClick needs the first form and onItemClick needs the second.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Selects one job. For ids 201 to 299 it also selects the job 200 above, and for ids 401 to 499
 * the job 200 below.
 * On the WShowJobsActivity list, a row tap opens the job detail.
 */
class JobItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	final LogonJobGridAdapter adapter;
	final int position;
	final WShowJobsActivity activity;

	JobItemClickListener(LogonJobGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		this.activity = null;
	}

	JobItemClickListener(WShowJobsActivity activity) {
		this.adapter = null;
		this.position = -1;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(activity.activity, WProjectJobDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("distance", activity.jobListAdapter.getJob(position).optLong("distance"));
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// 点击一项后，对应项也设置
		long jobId = adapter.getItemId(position);
		v.setSelected(true);
		Log.e("tagid", "=====tagid======:" + jobId);
		if (adapter.activity.selectedJobs.isEmpty()) {
			// 第一次选择一项，保存选择项
			adapter.activity.selectedJobs.add(jobId);
			// 设置同时选择另一项
			long upperPartnerId = jobId + 200;
			// Example: tapping 250 also selects 450, and tapping 450 also selects 250. Ids 200,
			// 300, 400 and 500 get no partner.
			if (jobId > 200 && jobId < 300) {
				// The partner is found by its Long tag under rootLayout, so its cell must be
				// present there for setSelected to work.
				TextView partnerView = ((TextView) adapter.activity.rootLayout.findViewWithTag(upperPartnerId));
				partnerView.setSelected(true);
				adapter.activity.selectedJobs.add(upperPartnerId);
			}
			long lowerPartnerId = jobId - 200;
			if (jobId > 400 && jobId < 500) {
				TextView partnerView = ((TextView) adapter.activity.rootLayout.findViewWithTag(lowerPartnerId));
				partnerView.setSelected(true);
				adapter.activity.selectedJobs.add(lowerPartnerId);
			}
		} else {
			// 之前已有选择项
			if (!adapter.activity.selectedJobs.contains(jobId)) {
				// 之前项没有选择该项，清除之前项
				for (int i = 0; i < adapter.activity.selectedJobs.size(); i++) {
					Long oldTag = adapter.activity.selectedJobs.get(i);
					TextView cleared = (TextView) adapter.activity.rootLayout.findViewWithTag(oldTag);
					cleared.setSelected(false);
				}
				adapter.activity.selectedJobs.clear();
				// 保存选择项
				adapter.activity.selectedJobs.add(jobId);
				// 设置同时选择另一项
				long upperPartnerId = jobId + 200;
				if (jobId > 200 && jobId < 300) {
					TextView partnerView = ((TextView) adapter.activity.rootLayout.findViewWithTag(upperPartnerId));
					partnerView.setSelected(true);
					adapter.activity.selectedJobs.add(upperPartnerId);
				}
				long lowerPartnerId = jobId - 200;
				if (jobId > 400 && jobId < 500) {
					TextView partnerView = ((TextView) adapter.activity.rootLayout.findViewWithTag(lowerPartnerId));
					partnerView.setSelected(true);
					adapter.activity.selectedJobs.add(lowerPartnerId);
				}
			}
		}
	}
}
