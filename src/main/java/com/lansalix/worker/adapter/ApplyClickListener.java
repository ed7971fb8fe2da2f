/*
 * Reports a HearFormAdapter row's item id to the adapter's listener through onSelect on click;
 * with no listener set, a click does nothing.
 */
package com.lansalix.worker.adapter;

import android.view.View;

class ApplyClickListener implements android.view.View.OnClickListener {
    
    final HearFormAdapter owner;
    final int position;
    
    ApplyClickListener(HearFormAdapter owner, int position){
        this.owner = owner;
        this.position = position;
    }
    
    public void onClick(View v) {
        if(owner.listener != null)
            owner.listener.onSelect(owner.getItemId(position));
    }

}
