/*
 * Binds a JSONArray of job objects to rows of w_hear_form_item. It fills the project name, start
 * time, address and budget, and builds a descriptive text for each row's play button. setPlayingId
 * records the job being played, and each bind compares the row's id against it to choose the icon.
 * Row clicks go to PlayClickListener and ApplyClickListener, which both receive this adapter.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansalix.core.util.TimeUtils;
import com.lansalix.worker.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Job list backed by raw JSON objects, with a per-row play button and apply button.
 */
public class HearFormAdapter extends BaseAdapter {
    
    private Context context;
    /**
     * Held, not copied. getJob and getItemId tolerate a null array.
     */
    private JSONArray jobs;
    /**
     * Package-private so the row click listeners can reach it at click time.
     */
    JobPlayListener listener;
    /**
     * -1 means nothing is playing. The row whose id equals this value gets the red icon.
     */
    private long playingId = -1;
    
    public HearFormAdapter(Context context, JSONArray jobs){
        this.context = context;
        this.jobs = jobs;
    }
    
    public JSONObject getJob(int position){
        // optJSONObject returns null for a missing index or a non-object entry, so this never
        // throws for an existing array.
        return jobs == null? null : jobs.optJSONObject(position);
    }
    
    /**
     * Only stores the id and does not redraw. The new icon appears when getView next runs for the
     * affected rows.
     */
    public void setPlayingId(long id){
        this.playingId = id;
    }

    public void setListener(JobPlayListener listener){
        this.listener = listener;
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
        // The job's "id", or 0 when the array, the job or the key is missing.
        return jobs == null || getJob(position) == null ? 0 : getJob(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for a fresh row. A recycled convertView reuses the
        // HearFormHolder stored in its tag.
        HearFormHolder holder = null;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.w_hear_form_item, null);
            holder = new HearFormHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_hear_form);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.salary = (TextView) convertView.findViewById(R.id.tv_salary);
            holder.applyButton = (TextView) convertView.findViewById(R.id.tv_add_job);
            convertView.setTag(holder);
        }
        else
            holder = (HearFormHolder) convertView.getTag();
        holder.name.setText(getJob(position).optString("project_name"));
        // optLong returns 0 for a missing key, so the start time is formatted from 0.
        holder.time.setText("开始时间:\t" + TimeUtils.formatDate(getJob(position).optLong("job_start_time")));
        // optString returns "" for a missing key, so trim() always has a string to work on.
        holder.address.setText("地址:\t" + getJob(position).optString("address").trim());
        // budget_account is shown as a bare integer, and as 0 when the key is missing.
        holder.salary.setText(String.valueOf(getJob(position).optInt("budget_account")));
        // Values 1, 2 and 3 pick their own labels. Any other value, including 0 for a missing key,
        // falls to the last label.
        int settlementWay = getJob(position).optInt("settlement_way");
        // Example: address "A", name "电工", people_number "3", settlement_way 1 and budget_account
        // 200 give a play text of "<formatted date>,A需要电工3人,工资日结,200元/天,".
        String settlementLabel =
                settlementWay == 1? "日结" :
                settlementWay == 2? "周结" : 
                settlementWay == 3? "月结" : "项目结";
            
        // Text handed to onPlay, built from the same fields shown in the row plus "name" and
        // "people_number".
        final String playText = TimeUtils.formatDate(getJob(position).optLong("job_start_time")) + "," + getJob(position).optString("address").trim() + "需要" + getJob(position).optString("name") + getJob(position).optString("people_number") + "人,工资" + settlementLabel+ "," + getJob(position).optInt("budget_account") + "元/天,";
        // Example: after setPlayingId(42), the row with id 42 gets the red icon and every other
        // row gets the plain one. A job without an id has id 0, so it never matches the initial
        // -1.
        if(getItemId(position) != playingId)
            holder.icon.setImageResource(R.drawable.hear_form_playing);
        else
            holder.icon.setImageResource(R.drawable.hear_form_playing_red);
        // New listeners are created on every bind, so a recycled row always acts on its current
        // position.
        holder.icon.setOnClickListener(new PlayClickListener(this, playText, position, holder));
        // ApplyClickListener gets only the position, not the row's text or holder.
        holder.applyButton.setOnClickListener(new ApplyClickListener(this, position));
        return convertView;
    }

}
