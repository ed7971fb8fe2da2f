package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handles only what 273. Any other message is ignored.
 */
class JobsHandler extends Handler {
	final WLogonJobsActivity activity;

	JobsHandler(WLogonJobsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 273:
				// 工种列表数据已获取，显示列表
				JobListAdapter adapter1 = new JobListAdapter(activity, activity.activity8, activity.jobs1);
				JobListAdapter adapter2 = new JobListAdapter(activity, activity.activity8, activity.jobs2);
				JobListAdapter adapter3 = new JobListAdapter(activity, activity.activity8, activity.jobs3);
				JobListAdapter adapter4 = new JobListAdapter(activity, activity.activity8, activity.jobs4);
				activity.jobGrid1.setAdapter(adapter1);
				// fitGridHeight runs after setAdapter, so it sees the new adapter.
				activity.fitGridHeight(activity.jobGrid1);
				activity.jobGrid1.invalidate();
				activity.jobGrid2.setAdapter(adapter2);
				activity.fitGridHeight(activity.jobGrid2);
				activity.jobGrid2.invalidate();
				activity.jobGrid3.setAdapter(adapter3);
				activity.fitGridHeight(activity.jobGrid3);
				activity.jobGrid3.invalidate();
				activity.jobGrid4.setAdapter(adapter4);
				activity.fitGridHeight(activity.jobGrid4);
				activity.jobGrid4.invalidate();
				break;
		}
	}
}
