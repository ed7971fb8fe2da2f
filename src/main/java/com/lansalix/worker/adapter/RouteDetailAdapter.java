package com.lansalix.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansalix.worker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists route step strings. The first is shown as the start and the last as the destination. Steps
 * in between get an icon picked from their text. Mode 2 uses walk and bus icons instead of turn
 * icons.
 */
public class RouteDetailAdapter extends BaseAdapter {
    private Context context;
    private List extras = new ArrayList();
    private int mode = 0;
    private List routeSteps = new ArrayList();

    public RouteDetailAdapter(Context context, List routeSteps, List extras, int mode) {
        this.context = context;
        this.routeSteps = routeSteps;
        this.extras = extras;
        this.mode = mode;
    }

    public String getRouteStep(int position) {
        return (String) this.routeSteps.get(position);
    }

    public int getCount() {
        return this.routeSteps.size();
    }

    public Object getItem(int position) {
        return getRouteStep(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RouteViewHolder holder;
        if (convertView == null) {
            // The holder is cached with setTag so that recycled rows skip findViewById.
            convertView = View.inflate(this.context, R.layout.w_route_detail_item, null);
            holder = new RouteViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_route_name);
            holder.logoView = (ImageView) convertView.findViewById(R.id.img_logo);
            convertView.setTag(holder);
        } else {
            holder = (RouteViewHolder) convertView.getTag();
        }
        String step = getRouteStep(position);
        // Position 0 is checked first, so a one-step list shows only the start row and never the
        // end row.
        if (position == 0) {
            holder.nameView.setText("\u4ece" + step + "出发");
            holder.logoView.setImageResource(R.drawable.start_logo);
        } else if (position == getCount() - 1) {
            holder.nameView.setText("\u5230\u8fbe" + step);
            holder.logoView.setImageResource(R.drawable.end_logo);
        } else {
            // In mode 2, a step containing the walking marker gets the walk icon and anything else
            // gets the bus icon.
            if (this.mode == 2) {
                if (step.contains("\u6b65\u884c")) {
                    holder.logoView.setImageResource(R.drawable.walk_on_foot);
                } else {
                    holder.logoView.setImageResource(R.drawable.ride_bus);
                }
            } else if (step.contains("\u5de6")) {
                holder.logoView.setImageResource(R.drawable.turn_left);
            } else if (step.contains("\u53f3")) {
                holder.logoView.setImageResource(R.drawable.turn_right);
            } else if (step.contains("\u73af\u5c9b")) {
                holder.logoView.setImageResource(R.drawable.rotary_island);
            } else {
                holder.logoView.setImageResource(R.drawable.go_straight);
            }
            holder.nameView.setText(step);
        }
        return convertView;
    }
}
