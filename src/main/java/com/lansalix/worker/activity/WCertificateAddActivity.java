/*
 * Screen for picking certificate photos and uploading them. The photos chosen so far come from
 * ImageSelector and fill a grid. The upload button queues one UploadItem per photo under the key
 * "keys" and starts WCertificateUploadRunnable on a new thread. uploadImages posts the queue to
 * the upload server and stores the returned paths, which uploadCertificate then sends with
 * addCertificate. Leaving by back clears both the queue and the selection.
 */
package com.lansalix.worker.activity;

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
 * 新增证书activity
 *
 */
public class WCertificateAddActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 展示图片 grid
	 */
	private GridView gridView;
	View rootView;
	PhotoTypePopupWindow photoTypePopup;
    private PhotoGridAdapter adapter;
    TextView uploadButton;
    /**
     * This is the list ImageSelector returns. The grid adapter is built from it, and onRestart
     * reads it again.
     */
    List selectedImages;
    /**
     * Filled only when an upload succeeds, from the reply's "paths" value.
     */
    String uploadedPaths = "";


	
	private void initViews() {
		initTopBar(R.id.top_bar);
		topBar.setTitle("上传证书");
		uploadButton = (TextView) findViewById(R.id.tv_upload_pic);
		uploadButton.setOnClickListener(this);
	}

	/**
	 * The path string from the upload is sent as picPaths.
	 */
	void uploadCertificate(String picPaths){
		// userType is always "1". The reply goes to WCertificateUploadCallback.
		Bundle bundle = new Bundle();
		bundle.putString("m","addCertificate");
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("picPaths", picPaths);
		NetworkHttp.requestBundle(bundle, new WCertificateUploadCallback(this));
	}
	

	/**
	 * 初始化图片列表
	 */
	private void initGrid() {
		gridView = (GridView) findViewById(R.id.noScrollgridview);
		gridView.setPadding(10, 10, 10, 10);
		// A transparent selector, so grid items show no press highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PhotoGridAdapter(this,selectedImages);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new WCertificateAddItemClickListener(this));
	}

	/**
	 * Empties the upload queue and the photo selection so a later visit starts fresh. Both back
	 * paths call it.
	 */
	final void clearPhotoCache() {
		UploadTaskManager.clear();
		ImageSelector.reset();
	}


	
	/**
	 * Returns false at once if nothing is queued under "keys". Otherwise it posts the queue and
	 * turns backslashes in the reply into slashes, so "a\b" becomes "a/b". It returns true only if
	 * the JSON reply has success true. A failed reply or a parse error posts a failure runnable to
	 * the UI thread and makes the button clickable again.
	 */
	final boolean uploadImages() {
		boolean isUploadOk = false;		
		Map params = new HashMap<Object, Object>();
		// The type value is three comma-joined parts: "images", the user id and 2.
		params.put("type", "images" + ","+ String.valueOf(AppConfig.getUid()) + "," + 2);
		List uploads = UploadTaskManager.getItems("keys");
		if(uploads == null || uploads.size() == 0){
			return isUploadOk;
		}else{
			// The server address comes from the UPLOAD_SERVER config value, or AppConfig.uploadUrl
			// if it is not set.
			String result = HttpUploader.upload(uploads,AppConfig.getConfig("UPLOAD_SERVER", AppConfig.uploadUrl),params);
			result = result.replaceAll("\\\\", "/");
			
			try {
				JSONObject object = new JSONObject(result);
				if (object.optBoolean("success")) {
					isUploadOk = true;
					uploadedPaths = object.optString("paths");
				} else {//图片上传失败
					runOnUiThread(new CertificateUploadFailRunnable(this));
					uploadButton.setClickable(true);
				}
	 			
			} catch (Exception ex) {//图片上传失败
				runOnUiThread(new CertificateUploadFailAltRunnable(this));
				uploadButton.setClickable(true);
			}		
		}
		return isUploadOk;
		}

	
	@Override
	protected void onBackClick(TextView target) {
		clearPhotoCache();
		super.onBackClick(target);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 291:
			// A captured photo is added only when the result is OK and the selection is below its
			// maximum.
			if (ImageSelector.getSelectedImages().size() < ImageSelector.getMaxSelect()
					&& resultCode == RESULT_OK) {
				ImageSelector.addCapturedPhoto(activity);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_upload_pic:
			// Each UploadItem holds the photo's path and a bitmap decoded at screen width and
			// height.
			if(ImageSelector.getSelectedImages().size() != 0){//有选中的图片
				for(int i=0; i < ImageSelector.getSelectedImages().size();i++){
					UploadTaskManager.addItem("keys", new UploadItem(((Image) ImageSelector.getSelectedImages().get(i)).getPath(),
							                BitmapDecoder.decodeForDisplay(((Image) selectedImages.get(i)).getPath(),true,ImageSelector.getScreenWidth(activity),ImageSelector.getScreenHeight(activity))));
				}
			} 
			// The thread starts even when nothing was selected; uploadImages then returns false.
			new Thread(new WCertificateUploadRunnable(this)).start();
			break;

		default:
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.w_certificate_add, null);
		setContentView(rootView);
		// Read before initGrid, which builds the adapter from this list.
		selectedImages = ImageSelector.getSelectedImages();
        photoTypePopup = PhotoTypePopupWindow.create(activity, new WCertificateAddPhotoTypeListener(this));
		initGrid();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clearPhotoCache();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart() {
		// The selection may have changed on another screen, so it is read again and the grid
		// rebuilt. The button is gray and unclickable while nothing is selected.
		selectedImages = ImageSelector.getSelectedImages();
		adapter = new PhotoGridAdapter(activity,selectedImages);
		adapter.refresh();
		gridView.setAdapter(adapter);
		if(selectedImages.size() == 0){
			uploadButton.setBackgroundResource(R.drawable.btn_selector_gray);
			uploadButton.setClickable(false);
		}else{
			uploadButton.setBackgroundResource(R.drawable.btn_selector);
			uploadButton.setClickable(true);
		}
		super.onRestart();
	}
	
	Handler handler = new WCertificateAddHandler(this);
}
