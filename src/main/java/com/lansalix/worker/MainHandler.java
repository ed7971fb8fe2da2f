/*
 * Runs the activity's UI work on the handler's thread, chosen by message code. The callback
 * classes post server results as codes 0 and 3. Code 121 polls for orders again, 120 highlights
 * the selected row and 123 redraws the hear-form button. Codes 1 and 4 re-post themselves each
 * second as a countdown and a listening timer. It reads and writes the activity's package-private
 * fields directly.
 */
package com.lansalix.worker;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lansalix.core.util.ToastUtils;

import org.json.JSONArray;

class MainHandler extends Handler {
    final WMainActivity activity;

    MainHandler(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 123:
                activity.updateHearFormButton();
                break;
            case 0:
                if (msg.obj != null) {
                    activity.orderArray = (JSONArray) msg.obj;
                    // An empty batch polls again after 5000 ms instead of announcing anything, and
                    // a null obj does neither.
                    if (activity.orderArray.length() == 0) {
                        activity.handler.sendEmptyMessageDelayed(121, 5000);
                        return;
                    }
                    activity.onOrderReceived();
                }
                break;
            case 121:
                // Polling stops once listening mode is off, so a 121 still pending after leaving
                // does nothing.
                if (activity.listeningMode) {
                	activity.requestTingMessages();
                }
                break;
            case 120:
            	activity.orderAdapter.setPlayingId(activity.selectedOrderId);
            	activity.orderAdapter.notifyDataSetChanged();
                break;
            case 1:
                // With countdown at 3 and a first delay of 1 s, the ticks at 1, 2 and 3 s bring it
                // to 0, and the fourth tick hides the start layout.
                if (activity.countdown > 0) {
                	activity.countdown--;
                	activity.handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                	activity.startLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
            	activity.startLayout.setVisibility(View.GONE);
            	activity.refreshTabs();
                break;
            case 4:
            	activity.elapsedSeconds++;
                // The increment happens first, so 3725 seconds shows 01:02:05. Hours do not wrap,
                // and when timing is false the tick resets the time and the count instead.
                String s = String.format("%02d", activity.elapsedSeconds % 60);
                String m = String.format("%02d", activity.elapsedSeconds / 60 % 60);
                String h = String.format("%02d", activity.elapsedSeconds / 3600);
                if (activity.timing) {
                	activity.timerText.setText(h + ":" + m + ":" + s);
                	activity.handler.sendEmptyMessageDelayed(4, 1000);
                } else {
                	activity.elapsedSeconds = 0;
                	activity.timerText.setText("00:00:00");
                	activity.hearFormCount = 0;
                	activity.hearFormCountText.setText(String.valueOf(0));
                }
                break;
            case 3:
                ToastUtils.show(activity.context, String.valueOf(msg.obj));
                break;
            default:
                break;
        }
    }
}
