/*
 * Holds a history row's text view, tied to its owning HistoryAdapter.
 */
package com.lansalix.worker.adapter;

import android.widget.TextView;

class HistoryHolder {
    
    final HistoryAdapter owner;
    
    HistoryHolder(HistoryAdapter owner){
        this.owner = owner;
    }
    
    TextView text;
}
