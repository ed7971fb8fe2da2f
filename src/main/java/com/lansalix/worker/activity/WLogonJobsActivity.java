/*
 * Lets a worker choose job types after sign-up, using a user id taken from the "uid" intent extra.
 * onCreate requests the job groups, and parseJobs splits the reply into four arrays by group id 1
 * to 4. It then posts msgJobsLoaded to the handler, so grid set-up runs through the handler and
 * not inside the network callback. The confirm button sends the ids in selectedJobs as a
 * comma-joined "setJobs1" request.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lansalix.core.util.CollectionUtils;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WLogonJobsActivity extends BaseActivity implements
		View.OnClickListener {

	LinearLayout rootLayout;
	GridView jobGrid1;
	GridView jobGrid2;
	GridView jobGrid3;
	GridView jobGrid4;
	WLogonJobsActivity thisActivity;
	/**
	 * Nothing in this class sets this to true, so submitJobs shows its warning whenever the
	 * selection is empty.
	 */
	private boolean loaded = false;
	/**
	 * Defaults to 0 when the "uid" extra is absent.
	 */
	private long userId = 0;
	/**
	 * The arrays start empty so that they are not null before the reply arrives; optJSONArray in
	 * parseJobs can still replace them with null when a group has no "children".
	 */
	JSONArray jobs1 = new JSONArray();
	JSONArray jobs2 = new JSONArray();
	JSONArray jobs3 = new JSONArray();
	JSONArray jobs4 = new JSONArray();
	List<Long> selectedJobs = new ArrayList<Long>();

	private void loadJobs() {
		Bundle params = new Bundle();
		params.putString("m", "getJobsNonForemen");
		params.putString("userType", String.valueOf(1));
		NetworkHttp.requestBundle(params, new JobsDataCallback(this));
	}

	private void submitJobs(List jobIds) {
		// An empty selection warns and sends nothing while loaded is false; once loaded is true,
		// even an empty list is submitted.
		if (!loaded && jobIds.size() == 0) {
			ToastUtils
					.showResource(thisActivity, R.string.logon_select_job_);
		} else {
			Bundle params = new Bundle();
			params.putString("m", "setJobs1");
			params.putString("userType", String.valueOf(1));
			params.putString("userId", String.valueOf(this.userId));
			params.putString("jobIds", CollectionUtils.join(jobIds, ","));
			NetworkHttp.requestBundle(params, new JobsSubmitCallback(this));
		}
	}

	/**
	 * Group ids other than 1 to 4 are ignored, and when an id appears twice the later group wins.
	 */
	void parseJobs(JSONArray data) {
		for (int i = 0; i < data.length(); i++) {
			JSONObject group = data.optJSONObject(i);
			if (group.optLong("id") == 1) {
				this.jobs1 = group.optJSONArray("children");
			} else if (group.optLong("id") == 2) {
				this.jobs2 = group.optJSONArray("children");
			} else if (group.optLong("id") == 3) {
				this.jobs3 = group.optJSONArray("children");
			} else if (group.optLong("id") == 4) {
				this.jobs4 = group.optJSONArray("children");
			}
		}
		this.handler.sendEmptyMessage(msgJobsLoaded);
	}

	private void initViews() {
		findViewById(R.id.tv_set_job_ok).setOnClickListener(this);
		jobGrid1 = (GridView) findViewById(R.id.gv_job_1);
		jobGrid2 = (GridView) findViewById(R.id.gv_job_2);
		jobGrid3 = (GridView) findViewById(R.id.gv_job_3);
		jobGrid4 = (GridView) findViewById(R.id.gv_job_4);
	}

	/**
	 * Sets the grid height to fit all rows at once, assuming four items per row and taking each
	 * row's height from its first item. With 10 items, items 0, 4 and 8 are measured (3 rows), and
	 * two common_margin values are added to the total.
	 */
	public void fitGridHeight(GridView view) {
		ListAdapter adapter = view.getAdapter();
		if (adapter != null) {
			int height = 0;
			// measure one item per row of four
			for (int i = 0; i < adapter.getCount(); i += 4) {
				View childView = adapter.getView(i, null, view);
				// Passing 0 for both specs measures the item unconstrained, at its natural size.
				childView.measure(0, 0);
				height += childView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = height
					+ 2
					* getResources().getDimensionPixelSize(R.dimen.common_margin);
			view.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_set_job_ok: {
			this.submitJobs(selectedJobs);
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.thisActivity = this;
		this.setContentView(R.layout.w_logon_jobs);
		this.rootLayout = (LinearLayout) this.findViewById(R.id.root);
		Intent intent = getIntent();
		this.userId = intent.getLongExtra("uid", 0);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_logon_setjobs);
		initViews();
		loadJobs();
	}

	/**
	 * The message code that parseJobs posts; the handler must check for this same value.
	 */
	private final int msgJobsLoaded = 0x111;

	@SuppressLint("HandlerLeak")
	private Handler handler = new JobsHandler(this);
}
