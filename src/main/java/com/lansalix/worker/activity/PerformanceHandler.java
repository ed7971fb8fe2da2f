/*
 * Applies performance data on the main thread. Message 1 stores a non-null array and, if it has
 * entries, calls collectPaths. Message 2 copies the four CSV strings from AppConstants into the
 * activity and shows the pictures from them.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.common.AppConstants;

import org.json.JSONArray;

@SuppressLint("HandlerLeak")
class PerformanceHandler extends Handler {

    final WPerformanceActivity activity;

    PerformanceHandler(WPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 确保数据不为空
                if (msg.obj != null) {
                    activity.performanceList = (JSONArray) msg.obj;
                    // An empty array is still stored, so performanceList matches the reply, but
                    // collectPaths is skipped.
                    if (activity.performanceList.length() == 0) {
                        return;
                    }
                    activity.collectPaths();
                }
                break;
            case 2:
                // These values come from shared AppConstants, which the gallery clears when its
                // last picture is deleted.
                activity.picPathsCsv = AppConstants.picPathsCsv;
                activity.picIdsCsv = AppConstants.picIdsCsv;
                activity.statusCsv = AppConstants.statusCsv;
                activity.reviewsCsv = AppConstants.reviewsCsv;
                activity.showPictures(activity.picPathsCsv, activity.picIdsCsv, activity.statusCsv, activity.reviewsCsv);
                break;
            default:
                break;
        }
    }
}
