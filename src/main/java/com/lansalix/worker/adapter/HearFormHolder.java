/*
 * Holds the six views that HearFormAdapter.getView looks up once per inflated row, plus the owning
 * adapter. The adapter assigns the view fields right after construction.
 */
package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache stored as the tag of each job row.
 */
class HearFormHolder {
    
    ImageView icon;
    TextView name;
    TextView address;
    TextView time;
    TextView salary;
    TextView applyButton;
    final HearFormAdapter owner;
    
    HearFormHolder(HearFormAdapter owner){
        this.owner = owner;
    }

}
