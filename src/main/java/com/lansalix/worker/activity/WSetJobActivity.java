/*
 * Loads the worker's job categories, keeps the children of categories 1 to 5 and lets the worker
 * submit the chosen job ids. onCreate sets up the views, then loadJobs asks the server. parseJobs
 * stores each category's children and then signals the handler. A click merges the category-5
 * choices into selectedJobIds and sends them as one comma-separated list. adjustGridHeight sizes a
 * grid so all its rows fit.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.core.util.CollectionUtils;
import com.lansalix.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WSetJobActivity extends BaseActivity implements View.OnClickListener {
	GridView job1Grid;
	GridView job2Grid;
	GridView job3Grid;
	GridView job4Grid;
	GridView job5Grid;
	LinearLayout job5Layout;
	LinearLayout rootLayout;

	private void loadJobs() {
		Bundle bundleSet = new Bundle();
		bundleSet.putString("m", "getJobsByUid");
		bundleSet.putString("userType", String.valueOf(1));
		NetworkHttp.requestBundle(bundleSet, new SetJobLoadCallback(this));
	}

	JSONArray job1Children = new JSONArray();
	JSONArray job2Children = new JSONArray();
	JSONArray job3Children = new JSONArray();
	JSONArray job4Children = new JSONArray();
	JSONArray job5Children = new JSONArray();
	/**
	 * Set only when the response holds a category with id 5; the category-5 section starts hidden
	 * in initViews.
	 */
	boolean hasJob5 = false;
	/**
	 * Raw lists of job ids; selectedJob5Ids is folded into selectedJobIds each time the confirm
	 * button is clicked.
	 */
	List selectedJobIds = new ArrayList();
	List selectedJob5Ids = new ArrayList();

	/**
	 * Matches each top-level category by its id and keeps its children array. Ids other than 1 to
	 * 5 are ignored. A category without a children array leaves its field null, because
	 * optJSONArray returns null. The handler is signalled only after the whole array has been
	 * read.
	 */
	void parseJobs(JSONArray resultArr) {
		for (int i = 0; i < resultArr.length(); i++) {
			JSONObject object = resultArr.optJSONObject(i);
			if (object.optLong("id") == 1) {
				job1Children = object.optJSONArray("children");
			} else if (object.optLong("id") == 2) {
				job2Children = object.optJSONArray("children");
			} else if (object.optLong("id") == 3) {
				job3Children = object.optJSONArray("children");
			} else if (object.optLong("id") == 4) {
				job4Children = object.optJSONArray("children");
			} else if (object.optLong("id") == 5) {
				hasJob5 = true;
				job5Children = object.optJSONArray("children");
			}
		}
		handler.sendEmptyMessage(273);
	}

	private Handler handler = new SetJobHandler(this);

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.root);
		findViewById(R.id.tv_set_job_ok).setOnClickListener(this);
		job5Layout = (LinearLayout) findViewById(R.id.ll_job5);
		job1Grid = (GridView) findViewById(R.id.gv_job_1);
		job2Grid = (GridView) findViewById(R.id.gv_job_2);
		job3Grid = (GridView) findViewById(R.id.gv_job_3);
		job4Grid = (GridView) findViewById(R.id.gv_job_4);
		job5Grid = (GridView) findViewById(R.id.gv_job_5);
		job5Layout.setVisibility(View.GONE);
		job5Grid.setVisibility(View.GONE);
	}

	// Sizes the grid to its content, measuring one item per row of four
	public void adjustGridHeight(GridView gridView) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i += 4) {
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight + getResources().getDimensionPixelSize(R.dimen.common_margin)
				* 2;
		gridView.setLayoutParams(params);
	}

	@Override
	public void onClick(View view) {
		// The merge runs on every click, so the category-5 ids remain in selectedJobIds
		// afterwards. With nothing selected, a toast is shown and nothing is sent; ids 3 and 7 go
		// out as jobIds "3,7".
		CollectionUtils.addAllMissing(selectedJobIds, selectedJob5Ids);
		if (selectedJobIds == null || selectedJobIds.size() == 0) {
			ToastUtils.showResource(activity, R.string.logon_select_job_);
			return;
		}
		Bundle bundleSet = new Bundle();
		bundleSet.putString("m", "setJobs");
		bundleSet.putString("userType", String.valueOf(AppConfig.user.getType()));
		bundleSet.putString("jobIds", CollectionUtils.join(selectedJobIds, ","));
		NetworkHttp.requestBundle(bundleSet, new SetJobSubmitCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_set_job);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_set_jobs);
		// Views are looked up before the request goes out, so they exist when the response is
		// handled.
		initViews();
		loadJobs();
	}
}
