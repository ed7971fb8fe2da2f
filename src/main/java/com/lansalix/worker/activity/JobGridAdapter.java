/*
 * Feeds a grid of job tiles from a JSON array of job objects and marks which tiles are selected.
 * Each tile is a plain LinearLayout holding one centred TextView, built in code and cached in a
 * JobViewHolder on the tile's tag. Selection lives in the activity's selectedJobIds and
 * selectedJob5Ids lists, which JobGridClickListener edits on tap; getView only reads them, except
 * that jobs flagged "exist" are added to selectedJobIds when drawn.
 */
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

class JobGridAdapter extends BaseAdapter {
    final WSetJobActivity activity;
    private Context context;
    JSONArray jobs;

    public JobGridAdapter(WSetJobActivity activity, Context context, JSONArray jobs) {
        this.activity = activity;
        this.context = context;
        this.jobs = jobs;
    }

    /**
     * Returns null for a null or empty array; otherwise optJSONObject, which also gives null for
     * an out-of-range position.
     */
    public JSONObject getJob(int position) {
        if (jobs == null || jobs.length() == 0) {
            return null;
        }
        return jobs.optJSONObject(position);
    }

    @Override
    public int getCount() {
        if (jobs == null || jobs.length() == 0) {
            return 0;
        }
        return jobs.length();
    }

    @Override
    public Object getItem(int position) {
        return getJob(position);
    }

    @Override
    public long getItemId(int position) {
        // Items without a job report id 0; otherwise the "id" field, or 0 when that field is
        // missing.
        JSONObject job = getJob(position);
        if (job == null) {
            return 0;
        }
        return job.optLong("id");
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final JobViewHolder holder;
        // A new tile is built only when there is no view to reuse; the holder stored as the tag
        // saves searching for the TextView later.
        if (view == null) {
            holder = new JobViewHolder();
            LinearLayout root = new LinearLayout(this.context);
            view = root;
            root.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            final TextView title = new TextView(this.context);
            title.setBackgroundResource(R.drawable.bg_job_item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The common margin is read in pixels and applied on all four sides, insetting the
            // tile within its grid cell.
            int margin = (int) activity.getResources().getDimension(R.dimen.common_margin);
            params.setMargins(margin, margin, margin, margin);
            title.setLayoutParams(params);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
            holder.textView = title;
            view.setTag(holder);
        } else {
            holder = (JobViewHolder) view.getTag();
        }
        JSONObject jsonObject = getJob(position);
        holder.textView.setText(jsonObject.optString("name"));
        // The tile is tagged with its job id so the click listener can find partner tiles with
        // findViewWithTag; a reused tile takes this row's id, listener and selection.
        holder.textView.setTag(getItemId(position));
        holder.textView.setOnClickListener(new JobGridClickListener(this, position));
        holder.textView.setSelected(activity.selectedJobIds.contains(getItemId(position))
                || activity.selectedJob5Ids.contains(getItemId(position)));
        // A job the server flags with a positive "exist" is forced selected and added once to
        // selectedJobIds, so later redraws read it from the list.
        if (jsonObject.has("exist") && jsonObject.optInt("exist") > 0) {
            holder.textView.setSelected(true);
            long jobId = jsonObject.optLong("id");
            if (!activity.selectedJobIds.contains(jobId)) {
                activity.selectedJobIds.add(jobId);
            }
        }
        return view;
    }

}
