package com.lansalix.worker;

import android.view.View;

import com.lansalix.worker.popwindow.PopIndexListener;

class StatusPopListener implements PopIndexListener {
    final WMainActivity activity;

    StatusPopListener(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        // Only index 1 enters listening mode and sets listeningMode. Indexes 2 and 3 only relabel
        // and recolour the button. Other indexes change nothing.
        if (index == 1) {
            // 听单
            this.activity.hearFormWhiteIcon.setVisibility(View.VISIBLE);
            // toggleListeningMode is called while listeningMode still holds its previous value.
            this.activity.toggleListeningMode();
            this.activity.hearFormButton.setText("听");
            this.activity.hearFormButton.setBackgroundResource(R.drawable.new_main_blue_small);
            this.activity.listeningMode = true;
        } else if (index == 2) {
            // 闲
            this.activity.hearFormButton.setText("闲");
            this.activity.hearFormButton.setBackgroundResource(R.drawable.new_main_green_small);
        } else if (index == 3) {
            // 忙
            this.activity.hearFormButton.setText("忙");
            this.activity.hearFormButton.setBackgroundResource(R.drawable.new_main_red_small);
        }
    }
}
