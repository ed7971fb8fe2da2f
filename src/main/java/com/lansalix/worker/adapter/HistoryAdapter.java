/*
 * Lists history strings in rows, showing each entry only up to its first "|" while getText and
 * getItem still return the full stored string. Rows reuse inflated views through a HistoryHolder
 * kept in the view's tag.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansalix.worker.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private List items;
    
    public HistoryAdapter(Context context, List items){
        this.context = context;
        this.items = items;
    }

    // Keeps only the part before the first "|"
    private String stripSuffix(String history){
        // A null or empty entry shows as an empty row; "abc|123" becomes "abc", and a string
        // without "|" is shown whole.
        String text = "";
        if(TextUtils.isEmpty(history)){
            text = "";
        }
        else{
            int index = history.indexOf("|");
            text = index >= 0 ? history.substring(0, index) : history;
        }
        return text;
    }
    
    /**
     * Returns the raw entry, suffix included, so callers see more than the row displays.
     */
    public String getText(int position){
        return (String) items.get(position);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryHolder holder = null;
        if(convertView == null){
            // Inflated once per new row; recycled views keep their holder in the tag.
            convertView = View.inflate(context, R.layout.w_history_item, null);
            holder = new HistoryHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.tv_history);
            convertView.setTag(holder);
        }
        else{
            holder = (HistoryHolder) convertView.getTag();
        }
        holder.text.setText(stripSuffix((String) items.get(position)));
        return convertView;
    }

}
