package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache stored as the tag of each job row.
 */
class JobHolder {
    
    ImageView icon;
    TextView name;
    TextView address;
    TextView time;
    TextView salary;
    TextView applyButton;
    final JobListAdapter2 owner;
    
    JobHolder(JobListAdapter2 owner){
        this.owner = owner;
    }

}
