/*
 * Full-screen pager over the certificate pictures, opened at the picture chosen on the previous
 * screen. The intent passes comma-separated paths, ids, statuses and reviews, and these are split
 * into lists with matching indexes. One PhotoView is made per path. The top bar shows the page
 * number and offers 删除 only for status 0. Delete asks for confirmation, then sends the id at the
 * current position. On either exit, the lists are joined back into comma strings in AppConstants.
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

/**
 * 查看大图 页面
 * 
 */
public class WCerGalleryActivity extends BaseActivity {
	ViewPager viewPager;
	GalleryPagerAdapter pagerAdapter;
	private Intent intent;
	ConfirmDialog deleteDialog;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private String picPath = "";// 图片        
	private String status = "";//审核状态
	private String review = "";//审核描述	
	private String picId = "";//图片id	
	/**
	 * picPaths, picIds, statuses and reviews share indexes; removing an entry from one without the
	 * others breaks that match.
	 */
	List picPaths = new ArrayList();
	List picIds = new ArrayList();
	List bannerUrls;
	int currentIndex = 0;
	List statuses = new ArrayList();
	List reviews = new ArrayList();

	/**
	 * 刷新导航标题
	 */
	final String formatPageIndex(int pageNumber, int total) {
		// Takes a 1-based page number. Example: currentIndex 0 with 3 pictures gives 第1张/共3张.
		return String.format("第%d张/共%d张", pageNumber,total);
	}
	
	/**
	 * 初始化删除对话框
	 */
	private void setupDeleteDialog(){
		// The dialog only sets its message and listener here. WCerGalleryDialogListener acts on
		// the user's answer, and the top bar tool opens the dialog.
		deleteDialog = new ConfirmDialog(activity, R.style.confirm_dialog);
		deleteDialog.setMessage("是否删除此图片");
		deleteDialog.setListener(new WCerGalleryDialogListener(this));
	}
	
	/**
	 * 根据状态显示或隐藏删除按钮
	 */
	void updateTopBar(int status){
		// Only status 0 shows the delete tool, so only those pictures can be deleted from this
		// screen.
		if(status == 0){
			topBar.showTool();
			topBar.setTextToolContent("删除");
		}else{
			topBar.hideTool();
		}
	}
	
	/**
	 * 初始化大图页面
	 */
	private void loadPhotos() {
		
		// Each extra is a comma list split into parallel lists, so index i in picPaths, picIds,
		// statuses and reviews refers to the same picture.
		intent = getIntent();
		
		// These extra keys must match the sender's spelling exactly, including pciPath and PicId.
		// An absent key gives null, not an empty string.
		picPath = intent.getStringExtra("pciPath");	
		currentIndex = intent.getIntExtra("locPic", 0);
		status = intent.getStringExtra("status");
		review = intent.getStringExtra("review");
		picId = intent.getStringExtra("PicId");
		
		picPaths = CollectionUtils.splitToList(picPath);
		picIds = CollectionUtils.splitToList(picId);

		statuses = CollectionUtils.splitToList(status);
		reviews = CollectionUtils.splitToList(review);
		// bannerUrls and photoViews are both handed to the pager adapter.
		bannerUrls = ImageUrlUtils.toUrlList(picPaths);
		
		// One PhotoView per picture, added in order, so photoViews keeps the same indexes as picPaths.
		// Needs imageLoader and displayOptions set first.
		int i = 0;
		while(i < picPaths.size()){
			PhotoView imageView = new PhotoView(activity);
			imageLoader.displayImage((String) picPaths.get(i), imageView, displayOptions);
			photoViews.add(imageView);
			i++;
			}
	}

	/**
	 * 删除 指定位置 图片
	 */
	final void deleteCertificate(int position) {

		// position indexes picIds, so it must be in range. The callback gets the same position, so
		// it can act on the matching entry in each list.
		Bundle bundle = new Bundle();
		bundle.putString("m","deleteCertificate");
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("pid", (String) picIds.get(position));
		NetworkHttp.requestBundle(bundle, new WCerGalleryDeleteCallback(this,position));
	}
	
	private void initPager(){
		
		initTopBar(R.id.top_bar);
		topBar.setTitle(formatPageIndex(currentIndex + 1, picPaths.size()));
		// The status at currentIndex is parsed as an int. A non-numeric entry throws
		// NumberFormatException, and statuses needs more than currentIndex entries.
		updateTopBar(Integer.parseInt((String) statuses.get(currentIndex)));
		viewPager = (ViewPager) this.findViewById(R.id.pager);
		pagerAdapter = new GalleryPagerAdapter(bannerUrls, photoViews,activity);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new WCerGalleryPageListener(this));
		// Set after the adapter is attached, so the pager opens on the chosen picture rather than
		// the first.
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_pic_gallery);
		// imageLoader and displayOptions must exist before loadPhotos, which uses both. loadPhotos
		// in turn fills the lists that initPager reads.
		imageLoader = ImageLoader.getInstance();
		ActivityStyler.applyStyle(activity);
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.top_banner_android)
		.showImageForEmptyUri(R.drawable.top_banner_android)
		.showImageOnFail(R.drawable.top_banner_android).cacheInMemory(true)
		.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY).build();
		loadPhotos();
		initPager();
		setupDeleteDialog();
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back key and top bar back do the same work: drop the views, write the current lists
			// to AppConstants as comma strings, and finish. Keep the two paths matching.
			photoViews.clear();
			AppConstants.picPaths = CollectionUtils.joinWithComma(picPaths);
			AppConstants.picIds = CollectionUtils.joinWithComma(picIds);
			AppConstants.picStatuses = CollectionUtils.joinWithComma(statuses);
			AppConstants.picReviews = CollectionUtils.joinWithComma(reviews);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTopBarClick(View v) {
		super.onTopBarClick(v);
		switch (v.getId()) {

		case R.id.top_bar_back:
			photoViews.clear();
			AppConstants.picPaths = CollectionUtils.joinWithComma(picPaths);
			AppConstants.picIds = CollectionUtils.joinWithComma(picIds);
			AppConstants.picStatuses = CollectionUtils.joinWithComma(statuses);
			AppConstants.picReviews = CollectionUtils.joinWithComma(reviews);
			finish();
			break;

		case R.id.top_bar_tool:
			deleteDialog.show();
			break;

		default:
			break;
		}
		
	}
	/**
	 * A field initializer, so it runs at construction, before onCreate calls loadPhotos, even
	 * though it is declared last.
	 */
	List photoViews = new ArrayList<PhotoView>();

	Handler handler = new WCerGalleryHandler(this);

}
