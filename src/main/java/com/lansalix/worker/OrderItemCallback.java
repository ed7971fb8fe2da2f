/*
 * Reacts to the two actions on an order row. Selecting a row records its id for the confirm
 * dialog, then opens job setting for a worker with no jobs or asks for confirmation. Playing a row
 * speaks its welcome text, marks it playing and resumes polling when the speech ends.
 */
package com.lansalix.worker;

import android.content.Intent;

import com.lansalix.worker.adapter.JobPlayListener;
import com.lansalix.worker.activity.WSetJobActivity;
import com.lansalix.worker.common.AppConfig;

/** 播放和加入点击回调 */
class OrderItemCallback implements JobPlayListener {
    final WMainActivity activity;

    OrderItemCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(long id) {
        // The id is stored before branching so ConfirmDialogCallback.onConfirm can join it.
        activity.pendingOrderId = id;
        if (AppConfig.user.getJobCount() == 0) {
            Intent intent = new Intent(activity, WSetJobActivity.class);
            activity.startActivity(intent);
        } else {
            activity.confirmDialog.setMessage(R.string.are_you_sure_jion);
            activity.confirmDialog.setOkText(R.string.positive_text);
            activity.confirmDialog.setCancelText(R.string.negative_text);
            activity.confirmDialog.show();
        }
    }

    @Override
    public void onPlay(String welcome, long id) {
        activity.showMessage("叮咚," + welcome, new PlaybackDoneCallback(this));
        activity.selectedOrderId = id;
        activity.handler.sendEmptyMessageDelayed(120, 100);
    }
}
