/*
 * Feeds a JSON array of jobs to a grid, building each cell as a centred TextView inside a
 * LinearLayout. On every bind the text view gets its job id as a Long tag, a click listener for
 * its position and a selected state from selectedJobs. This lets cells rebound after scrolling
 * keep the selection that JobItemClickListener maintains.
 */
package com.lansalix.worker.activity;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalix.worker.R;

import org.json.JSONArray;
import org.json.JSONObject;

class LogonJobGridAdapter extends BaseAdapter {
	final WLogonJobsActivity activity;

	public LogonJobGridAdapter(WLogonJobsActivity wLogonJobsActivity, Context context, JSONArray jobs) {
		super();
		this.activity = wLogonJobsActivity;
		this.context = context;
		this.jobs = jobs;
	}

	private Context context;
	JSONArray jobs;

	/**
	 * 获取指定位置的工种JSON
	 * @param position 位置
	 * @return 工种JSON对象或null
	 */
	public JSONObject getJob(int position) {
		// A null or empty array gives null for every position. Otherwise optJSONObject gives null
		// for a position that is out of range or does not hold an object.
		if (jobs == null || jobs.length() == 0)
			return null;
		JSONObject job = jobs.optJSONObject(position);
		return job;
	}

	@Override
	public int getCount() {
		if (jobs == null || jobs.length() == 0)
			return 0;
		return jobs.length();
	}

	@Override
	public Object getItem(int position) {
		return getJob(position);
	}

	@Override
	public long getItemId(int position) {
		JSONObject item = getJob(position);
		// A missing item gives id 0, and so does an item whose id is absent or not numeric,
		// through optLong.
		if (item == null)
			return 0;
		// 返回工种ID
		return item.optLong("id");
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		JobItemHolder holder = null;
		if (view == null) {
			// 新建列表项
			holder = new JobItemHolder();
			LinearLayout root = new LinearLayout(context);
			root.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
			view = root;
			TextView title = new TextView(context);
			title.setBackgroundResource(R.drawable.bg_job_item);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			// The common_margin dimension is truncated to whole pixels and set on all four sides
			// of the title.
			int margin = (int) activity.getResources().getDimension(R.dimen.common_margin);
			params.setMargins(margin, margin, margin, margin);
			title.setLayoutParams(params);
			title.setGravity(Gravity.CENTER);
			Log.e("tag", "=====tag======:" + getItemId(position));
			root.addView(title);
			holder.title = title;
			view.setTag(holder);
		} else {
			// 更新列表项内容
			holder = (JobItemHolder) view.getTag();
		}
		// getView is asked only for positions below getCount, which is 0 when jobs is null or
		// empty, so getJob has an item here.
		String name = getJob(position).optString("name");
		holder.title.setText(name);
		// The tag is the job id boxed as a Long. JobItemClickListener finds views by this tag
		// with findViewWithTag, which compares by equals. A reused row takes this position's.
		holder.title.setTag(getItemId(position));
		// A listener is made on each bind so a recycled cell clicks for its current position and
		// not the one it showed before.
		holder.title.setOnClickListener(new JobItemClickListener(this, position));
		holder.title.setSelected(activity.selectedJobs.contains(getItemId(position)));
		return view;
	}
}
