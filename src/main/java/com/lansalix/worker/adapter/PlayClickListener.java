/*
 * On a tap, passes the row's text and item id to the HearFormAdapter listener's onPlay and
 * switches the captured row holder's icon to the playing image; with no listener set, nothing
 * happens.
 */
package com.lansalix.worker.adapter;

import android.view.View;

import com.lansalix.worker.R;

class PlayClickListener implements View.OnClickListener {
    
    final HearFormAdapter owner;
    final String text;
    final int position;
    final HearFormHolder holder;
    
    PlayClickListener(HearFormAdapter owner, String text, int position, HearFormHolder holder){
        this.owner = owner;
        this.text = text;
        this.position = position;
        this.holder = holder;
    }
    
    public void onClick(View v) {
        if(owner.listener != null){
            owner.listener.onPlay(text, owner.getItemId(position));
            holder.icon.setImageResource(R.drawable.hear_form_playing_red);
        }
    }

}
