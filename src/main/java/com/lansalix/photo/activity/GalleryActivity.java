/*
 * Pages through a copy of either the pending list (is_image false) or the selected list (is_image
 * true) as full-screen PhotoViews, starting at the index extra. A bitmap is decoded once per image
 * and kept on the Image. The tool button deletes the current page. Back writes the edited copy to
 * the list it came from and, for pending lists, reopens the album (class_type 1) or folder detail
 * (class_type 2). The complete bar appears only for pending lists and commits through
 * ImageSelector.
 */
package com.lansalix.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalix.photo.DimenRes;
import com.lansalix.photo.DrawableRes;
import com.lansalix.photo.LayoutIds;
import com.lansalix.photo.StringIds;
import com.lansalix.photo.ViewIds;
import com.lansalix.photo.helper.BitmapDecoder;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.helper.TextFormatter;
import com.lansalix.photo.model.Image;
import com.lansalix.photo.zoom.PhotoView;
import com.lansalix.photo.zoom.ViewPagerFixed;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {

	/**
	 * Self reference used as the Context for intents in commitSelection and
	 * GalleryCompleteListener.
	 */
	GalleryActivity self;
	private ViewPagerFixed viewPager;
	private GalleryAdapter pagerAdapter;
	// 当前页的索引号
	int currentIndex = 0;
	// 完成按钮所在的布局
	private LinearLayout completeLayout;
	// 完成按钮
	private TextView completeButton;
	private boolean isImage = true;
	private int classType = 0;
	// 装载图片视图的list
	private ArrayList pageViews = new ArrayList<PhotoView>();
	/**
	 * Working copy of the shown images, kept index-aligned with pageViews; delete edits it, and
	 * back or complete hand it to ImageSelector.
	 */
	ArrayList images = new ArrayList();
	private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageListener(this);

	/**
	 * 创建一个单独布局的图片视图
	 */
	private PhotoView createPageView(Bitmap bitmap) {
		PhotoView v = new PhotoView(this);
		v.setImageBitmap(bitmap);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return v;
	}

	/**
	 * 初始化view
	 */
	private void initViews() {

		initTopBar(ViewIds.top_bar);
		topBar.showTool();
		topBar.setTextToolContent(this.getResources().getString(
				StringIds.photo_delete));

		completeLayout = (LinearLayout) findViewById(ViewIds.ll_complete);
		completeButton = (TextView) findViewById(ViewIds.tv_complete);
		// Selected images get only delete and back; the complete bar is for pending picks.
		if (isImage) {
			completeLayout.setVisibility(View.GONE);
		}
		completeButton.setOnClickListener(new GalleryCompleteListener(this));
		completeButton.setBackgroundResource(DrawableRes.photo_btn_selector);
		completeButton.setClickable(true);
		completeButton.setPressed(true);
		viewPager = (ViewPagerFixed) findViewById(ViewIds.gallery);
		viewPager.setOnPageChangeListener(pageChangeListener);

		if (!isImage) {

			// Copied item by item into a new list, so deleting pages leaves ImageSelector's lists
			// unchanged until commitSelection writes back.
			for (int i = 0; i < ImageSelector.getPendingImages().size(); i++) {
				images.add(ImageSelector.getPendingImages().get(i));
			}
		} else {
			for (int i = 0; i < ImageSelector.getSelectedImages().size(); i++) {
				images.add(ImageSelector.getSelectedImages().get(i));
			}
		}
		for (int i = 0; i < images.size(); i++) {
			Bitmap bitmap = ((Image) images.get(i)).getBitmap();
			// A bitmap already on the Image is reused; otherwise it is decoded from the path using
			// the screen size and stored on the Image for later visits.
			if (bitmap == null) {
				bitmap = BitmapDecoder.decodeForDisplay(((Image) images.get(i))
						.getPath(), false, this.screenWidth, this.screenHeight);
				((Image) images.get(i)).setBitmap(bitmap);
			}

			pageViews.add(createPageView(bitmap));

		}
		pagerAdapter = new GalleryAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(this.getResources().getDimensionPixelOffset(
				DimenRes.dp10));

		// The title is 1-based: index 0 of 5 images passes 1 and 5 to formatPageIndex.
		viewPager.setCurrentItem(currentIndex);
		topBar.setTitle(TextFormatter.formatPageIndex(currentIndex + 1, images.size()));
		
	}

	/**
	 * 保存选择结果，并按来源重新打开列表页
	 */
	private void commitSelection() {
		// The edited copy goes back to the list it came from. For pending lists, class_type 1
		// reopens the album with flag true, 2 reopens folder detail with no index extra, and any
		// other value reopens nothing.
		if (!isImage) {
			ImageSelector.setPendingImages(images);
			if (classType == 1) {
				Intent intent = new Intent(self, AlbumActivity.class);
				intent.putExtra("flag", true);
				startActivity(intent);
			} else if (classType == 2) {
				Intent intent = new Intent(self, FolderDetailActivity.class);
				startActivity(intent);
			}
		} else {
			ImageSelector.setSelectedImages(images);
		}
	}

	@Override
	protected void onBackClick(TextView backButton) {
		commitSelection();
		super.onBackClick(backButton);
	}

	@Override
	protected void onToolClick(TextView toolButton) {
		super.onToolClick(toolButton);
		// Deleting the last remaining page empties both the selected and pending lists in
		// ImageSelector and closes the gallery, whichever list was shown.
		if (pageViews.size() == 1) {
			images.clear();
			ImageSelector.setSelectedImages(new ArrayList());
			ImageSelector.setPendingImages(new ArrayList());
			finish();

		} else {
			// Removes at the same index from both lists so they stay aligned. For example, with 3
			// pages at index 2, size becomes 2, the index equals the size and moves to 1, the new
			// last page.
			images.remove(currentIndex);
			pageViews.remove(currentIndex);
			// 删除的是最后一页时，索引前移
			if (currentIndex == images.size()) {
				currentIndex -= 1;
			}
			topBar.setTitle(TextFormatter.formatPageIndex(currentIndex + 1, images.size()));
			// The pager's views are cleared and the adapter is given the shortened list before
			// being notified.
			viewPager.removeAllViews();
			pagerAdapter.setViews(pageViews);
			pagerAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.photo_camera_gallery);
		self = this;
		// Missing extras keep the field defaults: is_image true, index 0, class_type 0.
		isImage = getIntent().getBooleanExtra("is_image", isImage);
		currentIndex = getIntent().getIntExtra("index", currentIndex);
		classType = getIntent().getIntExtra("class_type", classType);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Hardware back writes the copy back like the top bar back does, then finishes and
			// consumes the event.
			commitSelection();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
