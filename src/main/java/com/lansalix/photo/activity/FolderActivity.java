/*
 * Lists image folders in a grid loaded by ImageBucketQuery.loadBuckets. Picking one goes through
 * FolderItemClickListener, which opens FolderDetailActivity with the folder's index and closes
 * this screen. The back arrow is hidden; the cancel tool and the hardware back key both clear
 * ImageSelector's pending list and finish, discarding the picks made so far.
 */
package com.lansalix.photo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.lansalix.photo.LayoutIds;
import com.lansalix.photo.StringIds;
import com.lansalix.photo.ViewIds;
import com.lansalix.photo.adapter.FolderAdapter;
import com.lansalix.photo.helper.ImageBucketQuery;
import com.lansalix.photo.helper.ImageSelector;

import java.util.List;

public class FolderActivity extends BaseActivity {
	
	/**
	 * Context used by FolderItemClickListener to build its intent; set in onCreate before
	 * initViews attaches that listener.
	 */
	Context context;
	private List folderList;
	private FolderAdapter adapter;

	/**
	 * 初始化view
	 */
	private void initViews() {

		initTopBar(ViewIds.top_bar);
		topBar.hideBack();
		topBar.setTitle(StringIds.photo_album);
		topBar.showTool();
		topBar.setTextToolContent(StringIds.photo_cancel);
		GridView gridView = (GridView) findViewById(ViewIds.fileGridView);
		// The item listener passes the chosen position on as the index extra, which the detail
		// screen resolves with ImageBucketQuery.getBucket.
		folderList = ImageBucketQuery.loadBuckets(activity, false);

		adapter = new FolderAdapter(this, folderList);
		gridView.setAdapter(adapter);

		adapter.setFolderListener(new FolderItemClickListener(this));
	}

	@Override
	protected void onToolClick(TextView textToolButton) {
		ImageSelector.getPendingImages().clear();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.photo_camera_folder);
		context = this;

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ImageSelector.getPendingImages().clear();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
