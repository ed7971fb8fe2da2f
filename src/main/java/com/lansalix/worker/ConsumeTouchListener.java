package com.lansalix.worker;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event, so the view's own click and touch handling
        // never runs.
        return true;
    }
}
