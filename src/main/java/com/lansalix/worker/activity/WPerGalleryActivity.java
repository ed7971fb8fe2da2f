/*
 * Pages through performance pictures full screen and shows a delete tool, which opens a confirm
 * dialog, for pictures whose status is 0. readIntent splits the comma-separated paths, ids,
 * statuses and reviews from the intent into parallel lists and builds one PhotoView per path, so
 * the same index picks one picture in every list. initViewPager then shows the starting picture,
 * its title and the tool state. On leaving, by the back key or the top bar back button, the lists
 * are joined again into AppConstants so the screen behind can read them.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lansalix.core.util.CollectionUtils;
import com.lansalix.photo.zoom.PhotoView;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.GalleryPagerAdapter;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.dialog.ConfirmDialog;
import com.lansalix.worker.widget.ActivityStyler;
import com.lansalix.worker.widget.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class WPerGalleryActivity extends BaseActivity {

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	ConfirmDialog dialog;

	ViewPager viewPager;
	List pageUrls;
	GalleryPagerAdapter pagerAdapter;
	
    private Intent intent;
	private String picPath = "";
	private String status = "";
	private String review = "";
	private String picId = "";
    
    /**
     * One PhotoView per picture path, in path order, shared with GalleryPagerAdapter.
     */
    List photoViews = new ArrayList();
    
    /**
     * A zero-based page index; titles show it plus one.
     */
    int currentPosition = 0;
    
    
    List<String> statusList = new ArrayList<String>();
    List reviewList = new ArrayList();
    List picIdList = new ArrayList();
    List picPaths = new ArrayList();
    
	Handler handler = new GalleryHandler(this);

	/**
	 * The page number and the total for the title: the third of five pictures gives formatTitle(3,
	 * 5), which yields "第3张/共5张".
	 */
	final String formatTitle(int pageNumber, int total) {
		return String.format("第%d张/共%d张", pageNumber, total);
	}

	private void initDialog() {
		dialog = new ConfirmDialog(activity, R.style.confirm_dialog);
		dialog.setMessage("是否删除此图片");
		dialog.setListener(new GalleryDialogListener(this));
	}
	
	/**
	 * The delete tool shows only for status 0; any other status hides it.
	 */
	void updateTopBar(int status) {
		if (status == 0) {
			topBar.showTool();
			topBar.setTextToolContent("删除");
		} else {
			topBar.hideTool();
		}
	}

	private void readIntent() {
		intent = getIntent();
		picPath = intent.getStringExtra("pciPath");
		currentPosition = intent.getIntExtra("locPic", 0);
		status = intent.getStringExtra("status");
		review = intent.getStringExtra("review");
		picId = intent.getStringExtra("PicId");

		// These four lists must be the same length, since one position indexes all of them.
		picPaths = CollectionUtils.splitToList(picPath);
		picIdList = CollectionUtils.splitToList(picId);
		statusList = CollectionUtils.splitToList(status);
		reviewList = CollectionUtils.splitToList(review);

		pageUrls = ImageUrlUtils.toUrlList(picPaths);
		
		// Images load through imageLoader and displayOptions, so onCreate must set both before it
		// calls readIntent.
		for(int i = 0; i<picPaths.size(); i++){
			PhotoView photoView = new PhotoView(activity);
			imageLoader.displayImage((String) picPaths.get(i), photoView, displayOptions);
			photoViews.add(photoView);
		}
	}
	
	/**
	 * position indexes the parallel lists. The callback receives it so the reply can act on the same
	 * picture.
	 */
	final void deletePerformance(int position) {
		// Nothing is removed from the lists or the pages here; GalleryDeleteCallback gets the
		// position and acts once the reply arrives.
		Bundle bundle = new Bundle();
		bundle.putString("m", "deletePerformance");
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("pid", (String)picIdList.get(position));

		NetworkHttp.requestBundle(bundle, new GalleryDeleteCallback(this, position));
	}

	private void initViewPager() {
		initTopBar(R.id.top_bar);
		topBar.setTitle(formatTitle(currentPosition + 1, picPaths.size()));
		// locPic must be a valid index into statusList, and that entry must be an integer;
		// otherwise get or parseInt throws.
		updateTopBar(Integer.parseInt(statusList.get(currentPosition)));

		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new GalleryPagerAdapter(pageUrls, photoViews, activity);
		viewPager.setAdapter(pagerAdapter);
		// Page changes go to GalleryPageChangeListener, which receives this activity.
		viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this));
		viewPager.setCurrentItem(currentPosition);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_pic_gallery);
		imageLoader = ImageLoader.getInstance();
		ActivityStyler.applyStyle(activity);

		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.top_banner_android)
				.showImageForEmptyUri(R.drawable.top_banner_android)
				.showImageOnFail(R.drawable.top_banner_android)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		
		// Order matters: readIntent fills the lists and photoViews that initViewPager reads.
		readIntent();

		initViewPager();

		initDialog();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 回退按钮
			// This is the same teardown as the top bar back button; keep both in step.
			photoViews.clear();
			// The joined lists let the previous screen read these lists as they stand when this
			// screen closes.
			AppConstants.picPathsCsv = CollectionUtils.joinWithComma(picPaths);
			AppConstants.picIdsCsv = CollectionUtils.joinWithComma(picIdList);
			AppConstants.statusCsv = CollectionUtils.joinWithComma(statusList);
			AppConstants.reviewsCsv = CollectionUtils.joinWithComma(reviewList);
			finish();
			return true; // 在Android 中拦截用户的按键，然后让窗口做出相应响应
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onTopBarClick(View v) {
		super.onTopBarClick(v);
		switch (v.getId()) {
		case R.id.top_bar_back:
			photoViews.clear();
			AppConstants.picPathsCsv = CollectionUtils.joinWithComma(picPaths);
			AppConstants.picIdsCsv = CollectionUtils.joinWithComma(picIdList);
			AppConstants.statusCsv = CollectionUtils.joinWithComma(statusList);
			AppConstants.reviewsCsv = CollectionUtils.joinWithComma(reviewList);
			finish();
			break;
		case R.id.top_bar_tool:
			// Delete asks first; the answer goes to GalleryDialogListener.
			dialog.show();
			break;
		}
	}

}
