/*
 * Shows a swipeable gallery of images whose paths arrive as one comma-separated intent extra.
 * onCreate splits the paths, builds one zoomable PhotoView per path and starts Universal Image
 * Loader on each. initViews then hands those views and the converted URL list to
 * GalleryPagerAdapter. The page to open arrives as a zero-based index and is kept one-based in
 * currentPosition for the title.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lansalix.core.util.StringUtil;
import com.lansalix.photo.zoom.PhotoView;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.GalleryPagerAdapter;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.widget.ActivityStyler;
import com.lansalix.worker.widget.ImageUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片查看器
 */
public class WPicGalleryActivity extends BaseActivity {

	private ViewPager viewPager;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private List imageList;
	private GalleryPagerAdapter pagerAdapter;
	private String picPaths = "";
	String[] picPathArray = null;
	private List viewList = new ArrayList();
	/**
	 * One-based position: a locPic of 2 becomes 3 here. It is shown as the third of the total in
	 * the title and turned back into pager item 2 by initViews.
	 */
	private int currentPosition = 0;

	final String formatPageTitle(int current, int total) {
		// Example: formatPageTitle(3, 5) returns 第3张/共5张.
		return String.format("第%d张/共%d张", current, total);
	}

	private void initViews() {
		initTopBar(R.id.top_bar);
		topBar.setTitle(formatPageTitle(currentPosition, picPathArray.length));
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new GalleryPagerAdapter(imageList, viewList, activity);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PicGalleryPageChangeListener(this));
		viewPager.setCurrentItem(currentPosition - 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_pic_gallery);
		imageLoader = ImageLoader.getInstance();
		ActivityStyler.applyStyle(activity);
		// 显示图片设置项
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.top_banner_android).showImageForEmptyUri(R.drawable.top_banner_android).showImageOnFail(R.drawable.top_banner_android).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
				.build();
		Intent intent = getIntent();
		picPaths = intent.getStringExtra("pciPath");
		currentPosition = intent.getIntExtra("locPic", 0) + 1;
		if (!StringUtil.isEmpty(picPaths)) {
			picPathArray = picPaths.split(",");
			// The adapter gets URLs converted by ImageUrlUtils, while the PhotoViews below are
			// loaded from the raw split paths.
			imageList = ImageUrlUtils.toUrlList(Arrays.asList(picPathArray));
		}
		for (int i = 0; i < picPathArray.length; i++) {
			PhotoView imageView = new PhotoView(activity);
			imageLoader.displayImage(picPathArray[i], imageView, displayOptions);
			viewList.add(imageView);
		}
		initViews();
	}

	@Override
	protected void onTopBarClick(View v) {
		super.onTopBarClick(v);
		// The PhotoView list is emptied before the activity finishes.
		viewList.clear();
		this.finish();
	}
}
