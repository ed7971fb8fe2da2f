package com.lansalix.worker.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lansalix.map.Location;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;

import java.util.List;

/**
 * Lists map POIs as plain text rows, each showing an address derived from the POI. pois must not
 * be null, because getCount reads its size directly.
 */
public class PoiAddressAdapter extends BaseAdapter {
    private Context context;
    private List pois;

    public PoiAddressAdapter(Context context, List pois) {
        this.context = context;
        this.pois = pois;
    }

    /**
     * Builds a text row: horizontal padding comes from the padding argument, vertical padding is
     * 10 dp, and the background comes from the given colour resource.
     */
    private TextView createTextView(int padding, int backgroundColor, String text) {
        TextView view = new TextView(this.context);
        view.setBackgroundColor(this.context.getResources().getColor(backgroundColor));
        int paddingSize10 = (int) this.context.getResources().getDimension(R.dimen.dp10);
        view.setPadding(padding, paddingSize10, padding, paddingSize10);
        int textColor = this.context.getResources().getColor(R.color.text_color);
        view.setTextColor(textColor);
        view.setHintTextColor(textColor);
        view.setText(text);
        // getDimensionPixelSize already returns pixels, so
        // the size is not scaled a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.text_size));
        return view;
    }

    public String getItemText(int position) {
        if (this.pois == null) {
            return null;
        }
        return new Location(LocationHelper.describePoi((PoiInfo) this.pois.get(position))).getAddress();
    }

    public int getCount() {
        return this.pois.size();
    }

    public Object getItem(int position) {
        return getItemText(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder;
        if (convertView == null) {
            holder = new PoiViewHolder(this);
            // Rows are built in code with 20 dp side padding, a white background and empty text.
            // The text is set per position below.
            convertView = createTextView((int) this.context.getResources().getDimension(R.dimen.dp20), R.color.white, "");
            holder.addressView = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }
        // Each bind converts the POI into a Location and shows only its address.
        Location location = new Location(LocationHelper.describePoi(
                (PoiInfo) this.pois.get(position)));
        holder.addressView.setText(location.getAddress());
        return convertView;
    }
}
