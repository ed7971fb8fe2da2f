/*
 * Lists job records from a JSON array as single text rows showing each record's name. Rows are
 * reused through a ShowJobsHolder kept as the view's tag.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansalix.worker.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowJobsAdapter extends BaseAdapter {

	private Context context;
	private JSONArray jobs;

	public ShowJobsAdapter(Context context, JSONArray jobList) {
		this.context = context;
		jobs = jobList;
	}

	public JSONObject getJob(int position) {
		if (jobs == null) {
			return null;
		}

		return jobs.optJSONObject(position);
	}

	@Override
	public int getCount() {
		return jobs.length();
	}

	@Override
	public Object getItem(int position) {
		return getJob(position);
	}

	@Override
	public long getItemId(int position) {
		// getJob returns null for a null array or a non-object entry, giving 0. optLong also gives
		// 0 when "id" is missing.
		return getJob(position) != null ? getJob(position).optLong("id") : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShowJobsHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.w_showjobs_item, null);
			holder = new ShowJobsHolder(this);

			holder.nameText = (TextView) convertView.findViewById(R.id.tv_work);

			convertView.setTag(holder);

		} else {
			holder = (ShowJobsHolder) convertView.getTag();
		}

		// An entry without a name shows an empty text, because optString returns "" for a missing
		// key.
		holder.nameText.setText(getJob(position).optString("name"));

		return convertView;
	}
}
