/*
 * Lets a worker pick photos for a performance record and upload them. The selected images live in
 * the shared ImageSelector selection. Tapping the upload button copies each one into
 * UploadTaskManager under the key "key", paired with a bitmap decoded at screen size, and then
 * starts a background thread. uploadPictures sends the queued items in one request and keeps the
 * returned paths in uploadedPaths, and submitPerformance posts a path string as the addPerformance
 * request. Leaving by the top-bar back button or the hardware back key clears both the upload
 * queue and the selection, so the next visit starts empty.
 */
package com.lansalix.worker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lansalix.upload.HttpUploader;
import com.lansalix.upload.UploadItem;
import com.lansalix.upload.UploadTaskManager;
import com.lansalix.photo.helper.BitmapDecoder;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.model.Image;
import com.lansalix.photo.widget.PhotoTypePopupWindow;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.PhotoGridAdapter;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上传业绩
 */
public class WPerformanceAddActivity extends BaseActivity implements View.OnClickListener {
	private GridView imageGrid;
	private PhotoGridAdapter gridAdapter;
	/**
	 * Taken from ImageSelector.getSelectedImages() in onCreate and again in onRestart, where the
	 * grid adapter is rebuilt around it.
	 */
	private List selectedImages;
	TextView uploadButton;
	/**
	 * Paths string from the last successful upload response; it stays empty until uploadPictures
	 * reads the "paths" field.
	 */
	String uploadedPaths = "";


	View rootView;

	PhotoTypePopupWindow photoPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.w_performance_add, null);
		selectedImages = ImageSelector.getSelectedImages();

		setContentView(rootView);

		initGridView();
		initViews();
	}

	private void initViews() {
		initTopBar(R.id.top_bar);
		topBar.setTitle("上传业绩");

		uploadButton = (TextView) this.findViewById(R.id.tv_upload_pic);
		uploadButton.setOnClickListener(this);

		// 创建选择图片方式的弹出窗
		photoPopup = PhotoTypePopupWindow.create(activity, new PerformanceAddPhotoTypeListener(this));

	}

	/**
	 * 提交业绩
	 */
	void submitPerformance(String picPaths) {
		Bundle data = new Bundle();
		data.putString("m", "addPerformance");
		data.putString("userType", String.valueOf(1));
		data.putString("picPaths", picPaths);
		NetworkHttp.requestBundle(data, new AddPerformanceCallback(this));
	}

	private void initGridView() {
		imageGrid = (GridView) this.findViewById(R.id.noScrollgridview);
		imageGrid.setPadding(10, 10, 10, 10);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		gridAdapter = new PhotoGridAdapter(this, selectedImages);
		imageGrid.setAdapter(gridAdapter);
		imageGrid.setOnItemClickListener(new AddPerformanceItemClickListener(this));
	}

	Handler handler = new AddPerformanceHandler(this);

	/**
	 * 上传图片
	 */
	final boolean uploadPictures() {
		// Returns true only when the server reports success. It returns false when the queue under
		// "key" is null or empty, when success is false, or when the response cannot be parsed as
		// JSON. Failure toasts are posted through runOnUiThread so the method can be called from a
		// worker thread. The two server-failure paths make the upload button clickable again, but
		// the empty-queue path leaves the button as it is.
		boolean ret = true;
		Map<String, String> data = new HashMap<String, String>();
		// Form field sent with the upload: the literal images, the current uid and 3, joined by
		// commas.
		data.put("type", "images," + String.valueOf(AppConfig.getUid()) + ",3");
		List<UploadItem> items = UploadTaskManager.getItems("key");
		if (items != null && items.size() != 0) {
			// The upload URL comes from the UPLOAD_SERVER config value, falling back to
			// AppConfig.uploadUrl.
			String result = HttpUploader.upload(items, AppConfig.getConfig("UPLOAD_SERVER", AppConfig.uploadUrl), data);
			// Every backslash in the raw response is turned into a forward slash before the text
			// is parsed as JSON.
			String resultStr = result.replaceAll("\\\\", "/");
			try {
				JSONObject jsonObject = new JSONObject(resultStr);
				if (jsonObject.optBoolean("success")) {
					uploadedPaths = jsonObject.optString("paths");
				} else {
					runOnUiThread(new UploadFailToastRunnable(this));
					uploadButton.setClickable(true);
					ret = false;
				}
			} catch (Exception e) {
				runOnUiThread(new UploadErrorRunnable(this));
				uploadButton.setClickable(true);
				ret = false;
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * 清除选择的图片
	 */
	final void clearSelectedImages() {
		// Both the upload queue and the photo selection are shared beyond this screen, so both are
		// reset whenever the user leaves it.
		UploadTaskManager.clear();
		ImageSelector.reset();
	}

	@Override
	protected void onBackClick(TextView backBtn) {
		clearSelectedImages();
		super.onBackClick(backBtn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 291 is handled. The captured photo is added only while the selection
		// is below ImageSelector.getMaxSelect() and the result is RESULT_OK, so a cancelled
		// capture or a full selection adds nothing.
		case 291:
			if (ImageSelector.getSelectedImages().size() < ImageSelector.getMaxSelect()) {
				if (resultCode == Activity.RESULT_OK) {
					ImageSelector.addCapturedPhoto(activity);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @Title: onClick
	 * @Description: 业绩封装上传
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_upload_pic:
			// Disabled at once so a second tap does not queue the same images again while the
			// upload is pending.
			uploadButton.setClickable(false);
			if (ImageSelector.getSelectedImages().size() != 0) {
				// Each selected Image is queued by its path together with a bitmap decoded at the
				// screen's width and height; with nothing selected, no item is queued.
				for (int i = 0; i < ImageSelector.getSelectedImages().size(); i++) {
					UploadTaskManager.addItem("key", new UploadItem((((Image) ImageSelector.getSelectedImages().get(i)).getPath()),
							BitmapDecoder.decodeForDisplay(((Image) ImageSelector.getSelectedImages().get(i)).getPath(), true, ImageSelector.getScreenWidth(activity), ImageSelector.getScreenHeight(activity))));
				}
			}
			// The work continues on a new thread that runs AddPerformanceUploadRunnable with this
			// activity.
			new Thread(new AddPerformanceUploadRunnable(this)).start();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed here: the shared state is cleared and the activity
			// finished, so the base class never receives the key.
			clearSelectedImages();
			activity.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// On return from another activity the selection may have changed, so the adapter is
		// rebuilt, and the button is greyed and made unclickable when the selection is empty.
		selectedImages = ImageSelector.getSelectedImages();
		gridAdapter = new PhotoGridAdapter(activity, selectedImages);
		gridAdapter.refresh();
		imageGrid.setAdapter(gridAdapter);

		if (selectedImages.size() == 0) {
			uploadButton.setBackgroundResource(R.drawable.btn_selector_gray);
			uploadButton.setClickable(false);
		} else {
			uploadButton.setBackgroundResource(R.drawable.btn_selector);
			uploadButton.setClickable(true);
		}

		super.onRestart();
	}

}
