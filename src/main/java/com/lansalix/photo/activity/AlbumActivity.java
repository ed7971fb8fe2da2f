/*
 * Shows the images of every folder in one grid for picking, with preview and confirm buttons whose
 * state follows the size of ImageSelector's pending list. onCreate calls
 * ImageSelector.refreshPending unless launched with flag true, which is what GalleryActivity sends
 * when it comes back here; it then builds the grid and sets the buttons. onResume attaches
 * AlbumCheckListener, which edits the pending list and calls updateButtons. Confirm goes through
 * AlbumConfirmListener and preview opens GalleryActivity. Cancel clears the pending list, and back
 * opens FolderActivity.
 */
package com.lansalix.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.lansalix.photo.ColorRes;
import com.lansalix.photo.DrawableRes;
import com.lansalix.photo.LayoutIds;
import com.lansalix.photo.ViewIds;
import com.lansalix.photo.adapter.ImageGridAdapter;
import com.lansalix.photo.helper.ImageBucketQuery;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.helper.TextFormatter;
import com.lansalix.photo.model.ImageBucket;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity implements View.OnClickListener {

	private TextView vPreview;
	ImageGridAdapter adapter;// 自定义的适配器
	/**
	 * All images of all buckets, flattened in bucket order; the grid adapter is built on this
	 * list, and onRestart builds a new adapter on it again.
	 */
	private ArrayList imageList;
	private GridView gridView;
	TextView completeButton;// 完成按钮
	private FrameLayout emptyView;
	/**
	 * Read from the flag extra in onCreate; when true, onCreate skips setting the preview bitmap
	 * and the refreshPending call.
	 */
	private boolean isFromSelf = false;

	/**
	 * 初始化相册view
	 */
	@SuppressWarnings("unchecked")
	private void initViews() {

		initTopBar(ViewIds.top_bar);
		topBar.setTitle("选择图片");
		topBar.showTool();
		topBar.setTextToolContent("取消");
		topBar.setBack("相册");

		// 查询所有图片地址
		List allFolderList = ImageBucketQuery.loadBuckets(getBaseContext(),
				false);
		// Each bucket's list is appended in turn; with no buckets the list stays empty and the
		// grid shows emptyView instead.
		imageList = new ArrayList();
		for (int i = 0; i < allFolderList.size(); i++) {
			imageList.addAll(((ImageBucket) allFolderList.get(i))
					.getImageList());
		}
		emptyView = (FrameLayout) findViewById(ViewIds.fl_have_no_picture);
		//预览按钮
		vPreview = (TextView) findViewById(ViewIds.tv_preview);
		vPreview.setOnClickListener(this);
		// 填充相册数据
		gridView = (GridView) findViewById(ViewIds.gv_image);
		adapter = new ImageGridAdapter(this, imageList,
				ImageSelector.getPendingImages());
		gridView.setAdapter(adapter);
		// The grid hides itself and shows the no-picture frame while the adapter has zero items.
		gridView.setEmptyView(emptyView);

		// 完成按钮
		completeButton = (TextView) findViewById(ViewIds.tv_compete);
		// 文字格式化
		TextFormatter.showSelectedCount(activity, completeButton,
				ImageSelector.getPendingImages().size(), ImageSelector.getMaxSelect());
		// Confirm commits the pending picks and leaves this screen; see AlbumConfirmListener.
		completeButton.setOnClickListener(new AlbumConfirmListener(this));

	}

	/**
	 * 打开文件夹列表
	 */
	private void openFolderList() {
		Intent intent = new Intent();
		intent.setClass(this, FolderActivity.class);
		startActivity(intent);
	}

	/**
	 * 设置复选框监听
	 */
	private void setAdapterListener() {
		// Called from onResume, so the listener is attached after onCreate builds the adapter and
		// again after onRestart replaces it.
		adapter.setCheckListener(new AlbumCheckListener(this));
	}

	/**
	 * 设置按钮状态
	 */
	public void updateButtons() {
		// Both branches rewrite the count label; only a non-empty pending list makes preview and
		// confirm clickable, pressed and coloured, so with zero picks neither button responds to
		// taps.
		if (ImageSelector.getPendingImages().size() > 0) {
			TextFormatter.showSelectedCount(activity,
					completeButton, ImageSelector.getPendingImages()
							.size(), ImageSelector.getMaxSelect());

			vPreview.setPressed(true);
			completeButton.setPressed(true);
			vPreview.setClickable(true);
			completeButton.setClickable(true);
			completeButton.setBackgroundResource(DrawableRes.photo_btn_selector);
			vPreview.setTextColor(this.getResources().getColor(
					ColorRes.photo_blue));
		} else {
			TextFormatter.showSelectedCount(activity,
					completeButton, ImageSelector.getPendingImages()
							.size(), ImageSelector.getMaxSelect());
			vPreview.setPressed(false);
			vPreview.setClickable(false);
			completeButton.setPressed(false);
			completeButton.setClickable(false);
			completeButton
					.setBackgroundResource(DrawableRes.photo_btn_gray_selector);
			vPreview.setTextColor(Color.parseColor("#E1E0DE"));
		}

	}

	@Override
	protected void onBackClick(TextView backButton) {
		// Opens the folder list first, then the base class finishes this screen.
		openFolderList();
		super.onBackClick(backButton);
	}

	@Override
	protected void onToolClick(TextView textToolButton) {
		super.onToolClick(textToolButton);
		// Cancel drops every pending pick before closing.
		ImageSelector.getPendingImages().clear();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Preview starts the gallery at page 0 on the pending list (is_image false), and
		// class_type 1 makes GalleryActivity reopen this album with flag true on back; this screen
		// finishes now because a new one will be started then.
		Intent intent = new Intent(this, GalleryActivity.class);
		intent.putExtra("index", 0);
		intent.putExtra("is_image", false);
		intent.putExtra("class_type", 1);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.photo_camera_album);

		isFromSelf = getIntent().getBooleanExtra("flag", isFromSelf);
		if (!isFromSelf) {
			// 设置预览图片
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					DrawableRes.photo_error_pic);
			ImageSelector.setPreviewBitmap(bitmap);

			ImageSelector.refreshPending();
		}
		// initViews must come first, because updateButtons uses the views it looks up.
		initViews();
		updateButtons();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key acts like the top bar back: it opens the folder list and
			// closes this screen, and returning true stops the default handling.
			openFolderList();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestart() {
		// A fresh adapter is built over the same image list and the pending list as ImageSelector
		// now holds it; onResume, which runs after onRestart, reattaches the check listener.
		adapter = new ImageGridAdapter(this, imageList, ImageSelector.getPendingImages());
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.invalidate();
		updateButtons();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setAdapterListener();
	}

}
