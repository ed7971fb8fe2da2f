package com.lansalix.worker.activity;

import android.content.Context;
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

/**
 * Grid of job names backed by a JSONArray. Choosing tiles writes job ids into the activity's
 * selectedJobIds.
 */
class JobGridAdapter extends BaseAdapter {
    final WSetJobActivity activity;
    private Context context;
    JSONArray jobs;

    public JobGridAdapter(WSetJobActivity activity, Context context, JSONArray jArray) {
        this.activity = activity;
        this.context = context;
        this.jobs = jArray;
    }

    /**
     * Returns null when the array is null or empty. optJSONObject also returns null for an
     * out-of-range position or an entry that is not an object.
     */
    public JSONObject getJob(int position) {
        JSONObject jObj = null;
        if (jobs == null || jobs.length() == 0) {
            return null;
        }
        jObj = jobs.optJSONObject(position);
        return jObj;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (jobs == null || jobs.length() == 0) {
            return size;
        }
        size = jobs.length();
        return size;
    }

    @Override
    public Object getItem(int position) {
        return getJob(position);
    }

    /**
     * Falls back to 0 when there is no job at the position or it has no "id", so ids need not be
     * unique.
     */
    @Override
    public long getItemId(int position) {
        long job_id = 0;
        JSONObject jObj = getJob(position);
        if (jObj == null) {
            return job_id;
        }
        job_id = jObj.optLong("id");
        return job_id;
    }

    @Override
    public View getView(final int position, View v, ViewGroup g) {
        final JobViewHolder holder;
        if (v == null) {
            holder = new JobViewHolder();
            LinearLayout sg = new LinearLayout(this.context);
            v = sg;
            sg.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            final TextView tv = new TextView(this.context);
            tv.setBackgroundResource(R.drawable.bg_job_item);
            LinearLayout.LayoutParams k = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = (int) activity.getResources().getDimension(R.dimen.common_margin);
            k.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(k);
            tv.setGravity(Gravity.CENTER);
            sg.addView(tv);
            holder.textView = tv;
            v.setTag(holder);
        } else {
            holder = (JobViewHolder) v.getTag();
        }
        JSONObject jsonObject = getJob(position);
        holder.textView.setText(jsonObject.optString("name"));
        // The tile is tagged with its job id so the click listener can find partner tiles with
        // findViewWithTag; a reused tile takes this row's id, listener and selection.
        holder.textView.setTag(getItemId(position));
        holder.textView.setOnClickListener(new JobGridClickListener(this, position));
        holder.textView.setSelected(activity.selectedJobIds.contains(getItemId(position))
                || activity.selectedJobNames.contains(getItemId(position)));
        // A positive "exist" marks a job that is already chosen. Its id is added to selectedJobIds
        // only once, so binding the same row again adds no duplicate.
        if (jsonObject.has("exist") && jsonObject.optInt("exist") > 0) {
            holder.textView.setSelected(true);
            long jobId = jsonObject.optLong("id");
            if (!activity.selectedJobIds.contains(jobId)) {
                activity.selectedJobIds.add(jobId);
            }
        }
        return v;
    }

}
