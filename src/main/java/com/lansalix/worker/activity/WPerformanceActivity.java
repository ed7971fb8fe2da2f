/*
 * Shows performance pictures in a grid and lets more be added through a bottom popup, where a
 * captured photo leads to the add screen. loadPerformance asks the server for the list and hands
 * the reply to PerformanceCallback. collectPaths turns performanceList into four comma-separated
 * strings, which showPictures passes to the grid adapter and the click listener. Coming back to
 * this screen clears those strings and loads the list again; result code 111 and camera results
 * that are not used post message 2 to the handler.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lansalix.core.util.ScreenUtil;
import com.lansalix.core.util.StringUtil;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.widget.PhotoTypePopupWindow;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.ImageGridAdapter;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.MyGridView;

import org.json.JSONArray;

public class WPerformanceActivity extends BaseActivity implements View.OnClickListener{

	private TextView addPicView;
	private FrameLayout noPictureLayout;
	private TextView noPictureText;
	private MyGridView gridView;
	private PhotoTypePopupWindow popupWindow;
	private View rootView;
	private ImageGridAdapter picAdapter;
	/**
	 * Split from picPaths on each non-empty showPictures call, one grid cell per entry.
	 */
	private String[] picUrls;
	private DisplayImageOptions displayOptions;
	private ScrollView scrollView;
	
	/**
	 * Rows from the server; collectPaths reads path, status, review and id from each row.
	 */
	JSONArray performanceList = new JSONArray();
	
	Handler handler = new PerformanceHandler(this);
	
	private void loadPerformance(){
		Bundle bundle = new Bundle();
		bundle.putString("m", "getPerformance");
		bundle.putString("userType", String.valueOf(1));
		
		NetworkHttp.requestBundle(bundle, new PerformanceCallback(this));
	}
	
	/**
	 * With no paths the no-picture layout shows and the grid adapter is left as it is; otherwise a
	 * new ImageGridAdapter is built over the split paths and sized by the screen width.
	 */
	final void showPictures(String picPaths, String picIds, String statuses, String reviews){
		if(StringUtil.isEmpty(picPaths)){
			noPictureLayout.setVisibility(View.VISIBLE);
		}else {
			noPictureLayout.setVisibility(View.GONE);
			picUrls = picPaths.split(",");
			picAdapter = new ImageGridAdapter(activity, picUrls, statuses, reviews,ScreenUtil.getScreenWidth(getWindow()));
			gridView.setAdapter(picAdapter);
		}
		// picAdapter is null until a non-empty list has been shown; once it exists, it gets a
		// listener that holds the newest four strings.
		if (picAdapter != null) {
			picAdapter.setOnImageClickListener(new PerformanceItemListener(this, picPaths, picIds, statuses, reviews));
		}
	}
	
	
	String picPathsCsv = "";
	String picIdsCsv = "";
	String statusCsv = "";
	String reviewsCsv = "";
	
	final void collectPaths(){
		// The fields may hold the gallery's lists (handler message 2 after onRestart cleared them).
		picPathsCsv = picIdsCsv = statusCsv = reviewsCsv = "";
		// Each field gets a leading comma per row: ids 7 and 9 give ",7,9".
		for( int i =0; i< performanceList.length(); i++){
			picPathsCsv += "," + AppConfig.resolveImageUrl(performanceList.optJSONObject(i).optString("path"));
			statusCsv += "," + performanceList.optJSONObject(i).optString("status");
			reviewsCsv += "," + performanceList.optJSONObject(i).optString("review");
        	picIdsCsv += "," + performanceList.optJSONObject(i).optString("id");
		}
		// Drops the first comma, so ",7,9" becomes "7,9". performanceList must hold at least one
		// row, since with none the string is empty and substring(1, 0) throws.
		picPathsCsv = picPathsCsv.substring(1, picPathsCsv.length());
		picIdsCsv = picIdsCsv.substring(1, picIdsCsv.length());
		statusCsv = statusCsv.substring(1, statusCsv.length());
		reviewsCsv = reviewsCsv.substring(1, reviewsCsv.length());
		
		showPictures(picPathsCsv, picIdsCsv, statusCsv,reviewsCsv);
	}
	
	
	private void initViews(){
		addPicView = (TextView)findViewById(R.id.tv_add_pic);
    	addPicView.setOnClickListener(this);
    	
    	scrollView = (ScrollView)findViewById(R.id.scrollView);
    	noPictureLayout = (FrameLayout)findViewById(R.id.fl_have_no_picture);
    	noPictureText = (TextView)findViewById(R.id.tv_have_no_picture);
    	gridView = (MyGridView)findViewById(R.id.myGrid);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request codes 291 and 111 are handled.
		switch (requestCode) {
		
		case 291:
			// 拍照
			if (ImageSelector.getSelectedImages().size() < ImageSelector
					.getMaxSelect() && resultCode == RESULT_OK) {
				ImageSelector.addCapturedPhoto(activity);
				Intent intent = new Intent();
				intent.setClass(activity, WPerformanceAddActivity.class);
				startActivity(intent);
				activity.finish();
				break;
			}
			// otherwise fall through and reload the list
		case 111:
			handler.sendEmptyMessage(2);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add_pic:
			// The popup slides in with the translate animation and opens at the bottom of
			// rootView.
			popupWindow.getRootView().startAnimation(
					AnimationUtils.loadAnimation(activity,
							R.anim.activity_translate_in));
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand so rootView can anchor the popup in onClick.
		rootView = getLayoutInflater().inflate(R.layout.w_my_performance, null);
		setContentView(rootView);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.my_performance);
		
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.top_banner_android)
		.showImageForEmptyUri(R.drawable.top_banner_android)
		.showImageOnFail(R.drawable.top_banner_android)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		
		// The request goes out before initViews, so whatever handles the reply depends on
		// initViews having run by then.
		loadPerformance();
		
		initViews();
		
		
		popupWindow = PhotoTypePopupWindow.create(activity, new PerformancePhotoListener(this));
	}
	
	@Override
	protected void onRestart() {
		// The strings are cleared and the list reloaded on every return to this screen, so the
		// grid is rebuilt from the server list.
		picPathsCsv = "";
		picIdsCsv = "";
		statusCsv = "";
		reviewsCsv = "";
		loadPerformance();
		super.onRestart();
	}

}
