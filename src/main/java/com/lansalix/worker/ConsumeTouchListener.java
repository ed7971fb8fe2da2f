package com.lansalix.worker;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final WMainActivity activity;

    ConsumeTouchListener(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event, so the view's own click and touch handling
        // never runs.
        return true;
    }
}
