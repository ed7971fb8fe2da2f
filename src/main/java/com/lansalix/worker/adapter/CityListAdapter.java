/*
 * Feeds a list of CityItem entries to a list view as rows showing each city's name, with its
 * catalog text as a header over the first row of each letter group. Sections are numbered by the
 * character code of the catalog's uppercased first letter, and getView maps each row to its
 * section and back to find that section's first row.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lansalix.worker.R;
import com.lansalix.worker.widget.CityItem;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    /**
     * Raw list whose elements are cast to CityItem on every access; rows sharing a letter are
     * expected to be adjacent, since only the first match gets a header.
     */
    private List cities = null;
    
    public CityListAdapter(Context context, List cities){
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose catalog initial matches; for catalog "b", section 66
        // ('B') matches the first row whose catalog starts with b or B.
        for(int i = 0 ; i < getCount(); i++){
            if(((CityItem)cities.get(i)).getCatalog().toUpperCase().charAt(0) == section)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the character code of the catalog's uppercased first letter. An
        // empty catalog throws here.
        return ((CityItem)cities.get(position)).getCatalog().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;
        CityItem city = (CityItem) cities.get(position);
        if(convertView == null){
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_change_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        }
        else
            holder = (CityViewHolder) convertView.getTag();
        
        // Show the catalog header only on the first item of each section
        int section = getSectionForPosition(position);
        if(position == getPositionForSection(section)){
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(city.getCatalog());
        }
        else
            holder.catalog.setVisibility(View.GONE);
        holder.title.setText(((CityItem)cities.get(position)).getName());
        return convertView;
    }

}
