/*
 * Shows the images of one folder, picked by the index extra through ImageBucketQuery.getBucket, in
 * a grid for picking. FolderCheckListener, attached in onResume, edits ImageSelector's pending
 * list and calls updateButtons. Preview goes through FolderPreviewListener to GalleryActivity, and
 * complete goes through FolderCompleteListener. Back, from the top bar or the key, reopens the
 * folder list, while cancel only finishes; onRestart rebuilds the adapter against the current
 * pending list.
 */
package com.lansalix.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansalix.photo.ColorRes;
import com.lansalix.photo.LayoutIds;
import com.lansalix.photo.DrawableRes;
import com.lansalix.photo.StringIds;
import com.lansalix.photo.ViewIds;
import com.lansalix.photo.adapter.ImageGridAdapter;
import com.lansalix.photo.helper.ImageBucketQuery;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.helper.TextFormatter;
import com.lansalix.photo.model.ImageBucket;

public class FolderDetailActivity extends BaseActivity {

	ImageGridAdapter adapter;
	TextView completeButton;

	/**
	 * The open folder; set in onCreate before initViews and initGrid, which read its name and its
	 * image list.
	 */
	ImageBucket bucket;
	private GridView gridView;
	private ProgressBar progressBar;

	private TextView previewButton;
	/**
	 * Reads the adapter field when it fires, so it uses whichever adapter was installed last.
	 */
	BroadcastReceiver refreshReceiver = new AdapterRefreshReceiver(this);

	/**
	 * 初始化view
	 */
	private void initViews() {
		
		initTopBar(ViewIds.top_bar);
		topBar.showTool();
		topBar.setTextToolContent(StringIds.photo_cancel);

		previewButton = (TextView) findViewById(ViewIds.tv_preview);
		completeButton = (TextView) findViewById(ViewIds.tv_complete);

		topBar.setTitle(bucket.getBucketName());
		previewButton.setOnClickListener(new FolderPreviewListener(this));
		completeButton.setOnClickListener(new FolderCompleteListener(this));
	}

	/**
	 * 打开文件夹列表
	 */
	private void openFolderList() {
		Intent intent = new Intent(activity, FolderActivity.class);
		startActivity(intent);
	}

	/**
	 * 初始化grid
	 */
	private void initGrid() {
		progressBar = (ProgressBar) findViewById(ViewIds.showallphoto_progressbar);
		// Hidden at once: the grid is filled in the same call from the bucket's list.
		progressBar.setVisibility(View.GONE);
		gridView = (GridView) findViewById(ViewIds.showallphoto_myGrid);
		adapter = new ImageGridAdapter(this, bucket.getImageList(),
				ImageSelector.getPendingImages());
		gridView.setAdapter(adapter);
	}

	/**
	 * 设置复选框监听
	 */
	private void setAdapterListener() {
		// Called from onResume, so the listener also lands on the new adapter that onRestart
		// installs.
		adapter.setCheckListener(new FolderCheckListener(this));
	}

	/**
	 * 设置按钮状态
	 */
	public void updateButtons() {
		// Same rules as the album screen: a non-empty pending list enables and colours preview and
		// complete, zero disables and greys them, and the count label is rewritten either way.
		if (ImageSelector.getPendingImages().size() > 0) {
			TextFormatter.showSelectedCount(activity, completeButton,
					ImageSelector.getPendingImages().size(), ImageSelector.getMaxSelect());
			previewButton.setPressed(true);
			completeButton.setPressed(true);
			previewButton.setClickable(true);
			completeButton.setClickable(true);
			completeButton.setBackgroundResource(DrawableRes.photo_btn_selector);
			previewButton.setTextColor(this.getResources().getColor(
					ColorRes.photo_blue));
		} else {
			TextFormatter.showSelectedCount(activity, completeButton,
					ImageSelector.getPendingImages().size(), ImageSelector.getMaxSelect());
			previewButton.setPressed(false);
			previewButton.setClickable(false);
			completeButton.setPressed(false);
			completeButton.setClickable(false);
			completeButton
					.setBackgroundResource(DrawableRes.photo_btn_gray_selector);
			previewButton.setTextColor(Color.parseColor("#E1E0DE"));
		}

	}

	@Override
	protected void onBackClick(TextView backButton) {
		openFolderList();
		super.onBackClick(backButton);
	}

	@Override
	protected void onToolClick(TextView textToolButton) {
		// Cancel closes without clearing the pending picks.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.photo_camera_folder_detail);

		Intent intent = getIntent();
		// A missing index extra defaults to 0; GalleryActivity reopens this screen with no extra,
		// so it then shows folder 0.
		bucket = ImageBucketQuery.getBucket(intent.getIntExtra("index", 0));
		// initViews comes first: it finds the buttons that updateButtons needs, and both steps
		// read bucket.
		initViews();
		initGrid();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Key back works like onBackClick: it opens the folder list, closes this screen and
			// consumes the event.
			openFolderList();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestart() {
		adapter = new ImageGridAdapter(this, bucket.getImageList(),
				ImageSelector.getPendingImages());
		gridView.setAdapter(adapter);
		updateButtons();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setAdapterListener();
		// Sets the buttons on first show as well, since onCreate does not call updateButtons.
		updateButtons();
	}

}
