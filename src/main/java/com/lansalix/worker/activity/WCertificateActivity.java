/*
 * Lists the worker's certificate pictures in a grid and lets the user add new ones. The server's
 * list is flattened into four comma strings (paths, ids, statuses, reviews) with matching order.
 * Those strings feed the grid adapter and the click listener that opens the gallery. Adding opens
 * a photo-type popup. A camera result goes on to WCertificateAddActivity. onRestart clears the
 * strings and fetches again.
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

/**
 * 我的证书页面
 *
 */
public class WCertificateActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 展示图片 grid
	 */
	private MyGridView gridView;
	/**
	 * 添加图片
	 */
	private TextView addPicView;
	/**
	 * 提示文字
	 */
	private TextView noPictureText;
	/**
	 * 图片为空的视图
	 */
	private FrameLayout noPictureLayout;
    private PhotoTypePopupWindow photoTypePopup;
    private View rootView;
    private ImageGridAdapter adapter;
    private String[] picPathArray;
    private DisplayImageOptions displayOptions;
    JSONArray certificates = new JSONArray();
    Handler handler = new WCertificateHandler(this);

	/**
	 * 获取证书数据
	 */
	private void requestCertificates(){
		// The reply goes to WCertificateCallback, which owns what happens next.
		Bundle bundle = new Bundle();
		bundle.putString("m","getCertificate");
		bundle.putString("userType", String.valueOf(1));
		NetworkHttp.requestBundle(bundle, new WCertificateCallback(this));
	}

	/**
	 * Comma-joined values, one per certificate, in the same order across all four strings.
	 */
	String picPaths = "";
	String picIds = "";
	String statuses = "";
	String reviews = "";

	/**
	 * Only the path string is split here; status and review are passed whole to the adapter and
	 * listener. With an empty path, the no-picture view is shown and any earlier adapter stays in
	 * the grid.
	 */
	final void showPictures(final String picPath, final String picId,
			final String status, final String review) {
		if (StringUtil.isEmpty(picPath)) {
			noPictureLayout.setVisibility(View.VISIBLE);
		} else {
			noPictureLayout.setVisibility(View.GONE);
			picPathArray = picPath.split(",");
			adapter = new ImageGridAdapter(activity, picPathArray,status,review,ScreenUtil.getScreenWidth(getWindow()));
			gridView.setAdapter(adapter);
		}
		// adapter is still null if no pictures were ever shown, so the listener is set only when
		// an adapter exists.
		if (adapter != null) {
			adapter.setOnImageClickListener(new WCertificatePicSelectListener(this, picPath, picId, status, review));
		}
	}

	/**
	 * Each value is prefixed with a comma, and the first character is then cut off. Example: paths
	 * a and b build ",a,b", which becomes "a,b".
	 */
	final void buildPictureLists() {
		int i = 0;
		// The fields may hold the gallery's lists (handler message 2 after onRestart cleared them).
		picPaths = picIds = statuses = reviews = "";

		while (i < certificates.length()) {
			String picPath = AppConfig.resolveImageUrl(certificates.optJSONObject(i)
					.optString("path"));
			// Values append to the fields, which start from "" above.
			picPaths += "," + picPath;
			statuses += "," + certificates.optJSONObject(i).optString("status");
			reviews += "," + certificates.optJSONObject(i).optString("review");
			picIds += "," + certificates.optJSONObject(i).optString("id");
			i++;
		}
		picPaths = picPaths.substring(1, picPaths.length());
		picIds = picIds.substring(1, picIds.length());
		statuses = statuses.substring(1, statuses.length());
		reviews = reviews.substring(1, reviews.length());
		showPictures(picPaths, picIds, statuses, reviews);
	}

	private void initViews() {
		addPicView = (TextView) findViewById(R.id.tv_add_pic);
		addPicView.setOnClickListener(this);
		noPictureLayout = (FrameLayout) findViewById(R.id.fl_have_no_picture);
		noPictureText = (TextView) findViewById(R.id.tv_have_no_picture);
		gridView = (MyGridView) findViewById(R.id.myGrid);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// With room left and a successful capture, the photo is added and the add screen opens.
		// That branch breaks, so it never reaches case 111. Otherwise control falls into 111 and
		// reloads.
		case 291:
			if (ImageSelector.getSelectedImages().size() < ImageSelector.getMaxSelect()
					&& resultCode == RESULT_OK) {
				ImageSelector.addCapturedPhoto(activity);
				Intent intent = new Intent(activity,WCertificateAddActivity.class);
				startActivity(intent);
				activity.finish();
				break;
			}
			// 未拍照成功时按刷新处理
		case 111:
			   // Message 2 goes to WCertificateHandler, which handles the reload.
			   handler.sendEmptyMessage(2);
			break;
		default:
			break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_add_pic:
			// The popup slides in and is anchored to the bottom of rootView.
			photoTypePopup.getRootView().startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
			photoTypePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;

		default:
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand so rootView can be kept as the popup's anchor.
		rootView = getLayoutInflater().inflate(R.layout.w_my_certificate, null);
		setContentView(rootView);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.my_certificate);
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.top_banner_android)
		.showImageForEmptyUri(R.drawable.top_banner_android)
		.showImageOnFail(R.drawable.top_banner_android).cacheInMemory(true)
		.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY).build();
		requestCertificates();
		initViews();
		photoTypePopup = PhotoTypePopupWindow.create(activity, new WCertificatePhotoTypeListener(this));
	}
	
	@Override
	protected void onRestart() {
		// The strings are emptied before the new request, so new data starts from blank fields.
		picPaths = "";
		picIds = "";
		statuses = "";
		reviews = "";
		requestCertificates();
		super.onRestart();
	}
}
