/*
 * Personal centre screen for a worker. onStart shows a login prompt when the uid is 0, otherwise
 * the profile: gender, invitation code, phone, real-name and recommend-code status, star level and
 * avatar. onClick sends each row to an activity, a dialog, QQ chat or the phone dialer. Changing
 * the avatar runs in steps: a photo result (request 1 or 2) goes to cropImage (request 3), and
 * handleCropData saves the crop as uid.jpg and uploads it on a worker thread. Shared state lives
 * in AppConfig.user and AppConstants.tabRefreshFlags[3], which decides whether onStart reloads
 * gender, invitation code and stars.
 */
package com.lansalix.worker.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lansalix.core.util.BitmapUtils;
import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.R;
import com.lansalix.worker.activity.WBindRecommendCodeActivity;
import com.lansalix.worker.activity.WCertificateActivity;
import com.lansalix.worker.activity.WChangePhoneNumberActivity;
import com.lansalix.worker.activity.WMessageCenterActivity;
import com.lansalix.worker.activity.WMyConcernActivity;
import com.lansalix.worker.activity.WPerformanceActivity;
import com.lansalix.worker.activity.WRealNameAuthenticationActivity;
import com.lansalix.worker.activity.WReceivedJobsActivity;
import com.lansalix.worker.activity.WSetJobActivity;
import com.lansalix.worker.activity.WSetPasswordActivity;
import com.lansalix.worker.activity.WTwoCodeActivity;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.dialog.GenderDialog;
import com.lansalix.worker.dialog.PictureDialog;
import com.lansalix.worker.login.ValidationUtils;
import com.lansalix.worker.model.GenderType;
import com.lansalix.worker.widget.TopBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WMyFragment extends Fragment implements View.OnClickListener {
	private View rootView ;
	/**
	 * Read once, when the fragment is constructed, from AppConfig.getConfig with key UPLOAD_SERVER
	 * and AppConfig.uploadUrl as the second argument.
	 */
	String uploadServerUrl=AppConfig.getConfig("UPLOAD_SERVER", AppConfig.uploadUrl);
	private ScrollView contentScroll;
	private LinearLayout loginLayout;
	private TextView  loginText;
	private LinearLayout certificateLayout;
	private LinearLayout performanceLayout;
	private LinearLayout onlineServiceLayout;
	private LinearLayout hotLineLayout;
	
	private LinearLayout genderLayout;
	RatingBar levelBar;
	
	private LinearLayout phoneNumberLayout;
	private LinearLayout validateLayout;
	private LinearLayout myMessageLayout;
	private LinearLayout setPasswordLayout;
	private LinearLayout setJobsLayout;
	private LinearLayout receivedJobsLayout;
	private LinearLayout myAttentionLayout;
	private LinearLayout twoCodeLayout;
	private LinearLayout bindRecommendLayout;
	private PictureDialog photoDialog;
	DisplayImageOptions headImageOptions;
	
	TextView genderText;
	private TextView phoneNumberText;
	private TextView validateResultText;
	private TextView bindRecommendText;
	private TextView invitationCodeText;
	
	private GenderDialog genderDialog;
	
	/**
	 * These codes are final with constant initializers, so they are compile-time constants. That
	 * lets onActivityResult use them as switch case labels; removing final breaks compilation. The
	 * three values must stay distinct.
	 */
	final int requestTakePhoto=1;
	final int requestPickPhoto=2;
	private final int requestCrop=3;
	
	ImageView headImageView;
	/**
	 * The uploaded avatar's path as sent with m=setHeadImage, set by MyFragmentHandler on 276.
	 */
	String headImageTag;
	
	/**
	 * Holds the most recent cropped avatar. onStart declares a local of the same name that shadows
	 * it.
	 */
	private Bitmap headBitmap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.w_my, container, false);
		
		TopBar titleBar=(TopBar) rootView.findViewById(R.id.top_bar);
		titleBar.hideBack();
		titleBar.setTitle(R.string.title_personal_center);
		// The drawable id serves both as the icon and as the tool's id, and findToolById looks the
		// tool up by that same value.
		titleBar.addToolIcon(R.drawable.setting, R.drawable.setting);
		ImageView settingImage=(ImageView) titleBar.findToolById(R.drawable.setting);
		settingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		settingImage.setOnClickListener(new MySettingClickListener(this));
		
		// initLoginViews and initViews both read rootView, so they must run after the inflate.
		initLoginViews();
		initViews();
		
		// Falls back to the default head picture when the URI is empty or loading fails. It caches
		// in memory and on disk and decodes as RGB_565, which takes 2 bytes per pixel against 4
		// for ARGB_8888. onStart uses these options.
		headImageOptions=new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.common_head_pic).showImageOnFail(R.drawable.common_head_pic)
			.cacheInMemory(true).cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
		
		return rootView;
	}
	
	/**
	 * Called only from onStart, and only while refresh flag 3 is set. The reply is handled by
	 * MyStarCallback.
	 */
	private void loadStarLevel(){
		Bundle param=new Bundle();
		param.putString("m", "getStarForWorker");
		param.putString("userType", String.valueOf(1));
		NetworkHttp.requestBundle(param, new MyStarCallback(this));
	}
	
	private void initLoginViews() {
		loginLayout=(LinearLayout) rootView.findViewById(R.id.ll_login);
		loginText=(TextView) rootView.findViewById(R.id.tv_login);
		loginText.setOnClickListener(new MyLoginClickListener(this));
	}

	/**
	 * The callback also receives the requested gender, so it knows which value was sent once the
	 * server answers.
	 */
	void updateGender(int gender){
		Bundle param=new Bundle();
		param.putString("m", "resetGender");
		param.putString("userType", String.valueOf(1));
		param.putString("gender", String.valueOf(gender));
		NetworkHttp.requestBundle(param, new MyGenderUpdateCallback(this,gender));
	}
	
	/**
	 * The bitmap arrives inline because cropImage asks for return-data. The same object is first
	 * written to disk and then uploaded.
	 */
	private void handleCropData(Intent data){
        Bundle extras = data.getExtras();  
        // A crop result without extras or without the cropped bitmap saves and uploads nothing.
        if (extras != null && extras.getParcelable("data") != null) {  
            headBitmap = extras.getParcelable("data");  
            saveBitmapToFile(headBitmap);
            uploadBitmap(headBitmap);
        }
	}
	
	private void saveBitmapToFile(Bitmap bitmap){
		// Same directory and uid-based name that onActivityResult rebuilds for a camera result, so
		// saving a crop replaces the photo it came from.
		File pictureFile=new File(AppConfig.getEmployerDir()+File.separator,String.valueOf(AppConfig.getUid())+".jpg");
		if(pictureFile.exists()){
			pictureFile.delete();
		}
		
		try {
			FileOutputStream outputStream=new FileOutputStream(pictureFile);
			// JPEG at quality 100. Errors are only printed, so a failed save does not stop the
			// upload that follows.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);  
			outputStream.flush();
			outputStream.close();
			Log.i("TAG", "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void uploadBitmap(Bitmap bitmap){
		Map<String,String> params=new HashMap<String,String>();
		// For uid 42 the type is "images,42,avatar".
		params.put("type",String.format("images,%s,avatar",String.valueOf(AppConfig.getUid())));
		// A new thread is started for each upload, so the transfer stays off the main thread.
		// MyAvatarUploadTask receives this fragment, the bitmap and the params.
		Thread task=new Thread(new MyAvatarUploadTask(this,bitmap, params));
		task.start();
	}
	
	/**
	 * Every row is registered with this fragment as listener, so onClick tells them apart by view
	 * id. The dialogs are built with getActivity(), so the fragment must be attached when this
	 * runs.
	 */
	private void initViews() {
		certificateLayout=(LinearLayout) rootView.findViewById(R.id.ll_certificate);
		certificateLayout.setOnClickListener(this);
		performanceLayout=(LinearLayout) rootView.findViewById(R.id.ll_performance);
		performanceLayout.setOnClickListener(this);
		
		hotLineLayout=(LinearLayout) rootView.findViewById(R.id.ll_hot_line);
		hotLineLayout.setOnClickListener(this);
		onlineServiceLayout=(LinearLayout) rootView.findViewById(R.id.ll_online_service);
		onlineServiceLayout.setOnClickListener(this);
		
		invitationCodeText=(TextView) rootView.findViewById(R.id.tv_invitation_code);
		levelBar=(RatingBar) rootView.findViewById(R.id.rb_level);
		
		contentScroll=(ScrollView) rootView.findViewById(R.id.sv_container);
		
		headImageView=(ImageView) rootView.findViewById(R.id.iv_head_picture);
		// The default avatar here is drawn rounded. The empty-head fallback in onStart sets the
		// plain resource instead.
		Bitmap originalBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.common_head_pic);
		Bitmap bitmap=BitmapUtils.toRounded(originalBitmap);
		headImageView.setImageBitmap(bitmap);
		headImageView.setOnClickListener(this);
		
		genderLayout=(LinearLayout) rootView.findViewById(R.id.ll_gender);
		genderLayout.setOnClickListener(this);
		phoneNumberLayout=(LinearLayout) rootView.findViewById(R.id.ll_phone_number);
		phoneNumberLayout.setOnClickListener(this);
		validateLayout=(LinearLayout) rootView.findViewById(R.id.ll_validate);
		validateLayout.setOnClickListener(this);
		myMessageLayout=(LinearLayout) rootView.findViewById(R.id.ll_my_message);
		myMessageLayout.setOnClickListener(this);
		setPasswordLayout=(LinearLayout) rootView.findViewById(R.id.ll_set_password);
		setPasswordLayout.setOnClickListener(this);
		setJobsLayout=(LinearLayout) rootView.findViewById(R.id.ll_set_jobs);
		setJobsLayout.setOnClickListener(this);
		receivedJobsLayout=(LinearLayout) rootView.findViewById(R.id.ll_received_jobs);
		receivedJobsLayout.setOnClickListener(this);
		myAttentionLayout=(LinearLayout) rootView.findViewById(R.id.ll_my_attention);
		myAttentionLayout.setOnClickListener(this);
		twoCodeLayout=(LinearLayout) rootView.findViewById(R.id.ll_two_code);
		twoCodeLayout.setOnClickListener(this);
		bindRecommendLayout=(LinearLayout) rootView.findViewById(R.id.ll_bind_recommend_code);
		bindRecommendLayout.setOnClickListener(this);
		
		bindRecommendText=(TextView) rootView.findViewById(R.id.tv_is_bind_recommend_code);
		genderText=(TextView) rootView.findViewById(R.id.tv_gender);
		phoneNumberText=(TextView) rootView.findViewById(R.id.tv_phone_number);
		validateResultText=(TextView) rootView.findViewById(R.id.tv_validate_result);
		
		genderDialog=new GenderDialog(getActivity(), R.style.picture_dialog);
		genderDialog.setListener(new MyGenderSelectListener(this));
		photoDialog=new PictureDialog(getActivity(), R.style.picture_dialog);
		photoDialog.setListener(new PhotoDialogListener(this));
	}

	/**
	 * 设置实体类中的值
	 */
	private void showGenderAndInvitation() {
		// Only onStart calls this, when the uid is non-zero, and it reads AppConfig.user without a
		// null check. A gender that matches none of the three GenderType values leaves the text
		// unchanged.
		int gender=AppConfig.user.getGender();
		String invitationCode=AppConfig.user.getInvitationCode();
		invitationCodeText.setText(invitationCode);
		if(gender==GenderType.None.value()){
			genderText.setText("请选择");
		}else if(gender==GenderType.Male.value()){
			genderText.setText(R.string.man);
		}else if(gender==GenderType.Female.value()){
			genderText.setText(R.string.women);
		}
	}
	
	/**
	 * 设置验证等信息
	 */
	private void refreshAccountInfo() {
		String phoneNum=AppConfig.user.getMobile();
		phoneNumberText.setText(phoneNum);
		
		if(!AppConfig.user.isRealNameAuthenticated()){
			validateResultText.setText(getString(R.string.authentication_not));
			validateLayout.setClickable(true);
		}else{
			validateResultText.setText(getString(R.string.authentication_ok));
			validateLayout.setClickable(false);
		}
		
		if(AppConfig.user.isRecommendCodeBound()){
			bindRecommendText.setText("已绑定");
			bindRecommendLayout.setClickable(false);
		}else{
			bindRecommendText.setText("未绑定");
			bindRecommendLayout.setClickable(true);
		}
	}
	
	/**
	 * 更新头像地址
	 */
	void updateHeadImage(String newHeadImage){
		Bundle param=new Bundle();
		param.putString("m", "setHeadImage");
		param.putString("userType", String.valueOf(1));
		param.putString("headImageType", newHeadImage);
		NetworkHttp.requestBundle(param, new MyHeadImageUpdateCallback(this,newHeadImage));
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only the camera case checks RESULT_OK. The pick and crop cases check only that data is
		// non-null.
		case requestTakePhoto:
			if(resultCode==Activity.RESULT_OK){
				// Rebuilds the uid.jpg path in the same directory that saveBitmapToFile writes to.
				File pictureFile=new File(AppConfig.getEmployerDir()+File.separator+AppConfig.getUid()+".jpg");
				cropImage(Uri.fromFile(pictureFile));
			}
			break;
		case requestPickPhoto:
			if(data!=null){
				Uri uri=data.getData();
				cropImage(uri);
			}
			break;
		case requestCrop:
			if(data!=null){
				handleCropData(data);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Requests a 1:1 crop scaled to 100 by 100 pixels, returned inline under "data", where
	 * handleCropData reads it. At 4 bytes per pixel that is about 40,000 bytes carried in the
	 * result intent.
	 */
	public void cropImage(Uri uri){
		Intent intent=new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop","true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		int headSize=100;
		intent.putExtra("outputX",headSize);
		intent.putExtra("outputY",headSize);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCrop);
	}
	
	@Override
	public void onClick(View v) {
		// One Intent is shared by all the activity-launching cases. Each case sets its own target
		// class before starting it.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.iv_head_picture:
			photoDialog.show();
			break;
		case R.id.ll_gender:
			genderDialog.show();
			break;
		case R.id.ll_phone_number:{
			intent.setClass(getActivity().getBaseContext(), WChangePhoneNumberActivity.class);
			startActivity(intent);
		}break;
		case R.id.ll_validate:{
			intent.setClass(getActivity().getBaseContext(), WRealNameAuthenticationActivity.class);
			startActivity(intent);
		}break;
		case R.id.ll_certificate:{
			intent.setClass(getActivity(), WCertificateActivity.class);
			startActivity(intent);
		}break;
		case R.id.ll_performance:{
			intent.setClass(getActivity(), WPerformanceActivity.class);
			startActivity(intent);
		}break;
		case R.id.ll_my_attention:{
			intent.setClass(getActivity(), WMyConcernActivity.class);
			getActivity().startActivity(intent);
		}
			break;
		case R.id.ll_my_message:{
			intent.setClass(getActivity(), WMessageCenterActivity.class);
			getActivity().startActivity(intent);
		}
			break;
		case R.id.ll_set_password:{
			intent.setClass(getActivity(), WSetPasswordActivity.class);
			getActivity().startActivity(intent);
		}
			break;
		case R.id.ll_set_jobs:{
			intent.setClass(getActivity(), WSetJobActivity.class);
			getActivity().startActivity(intent);
		}
			break;
		case R.id.ll_received_jobs:{
			intent.setClass(getActivity(), WReceivedJobsActivity.class);
			getActivity().startActivity(intent);
		}
			break;
			
		case R.id.ll_bind_recommend_code:{
			intent.setClass(getActivity(), WBindRecommendCodeActivity.class);
			getActivity().startActivity(intent);
		}
			break;
		case R.id.ll_two_code:{
			intent.setClass(getActivity(), WTwoCodeActivity.class);
			getActivity().startActivity(intent);
		}
			break;
		case R.id.ll_online_service:{
			// Opens the chat through the QQ app's URI scheme when it is installed, and through the
			// web page otherwise.
			boolean isInstalled=ValidationUtils.isQqInstalled(getActivity());
			Uri uri;
			if(isInstalled){
				uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=oicqzone.com"); 
			}else{
				uri = Uri.parse("http://wpa.qq.com/msgrd?v=3&uin=123456789&site=qq&menu=yes"); 
			}
			startActivity(new Intent(Intent.ACTION_VIEW, uri)); 
		}
			break;
		case R.id.ll_hot_line:{
			// ACTION_DIAL only fills in the number in the dialer and does not place the call.
			Intent phone=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"4001234567"));
			phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(phone);
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A uid of 0 means no one is logged in. The profile is then hidden and the login prompt
		// shown.
		if(AppConfig.getUid()==0L){
			loginLayout.setVisibility(View.VISIBLE);
			contentScroll.setVisibility(View.GONE);
		}else{
			// Index 3 is this tab's refresh flag. Clearing it after the reload means later starts
			// skip the network call until the flag is set again, while refreshAccountInfo still
			// runs on every start.
			if(AppConstants.tabRefreshFlags[3]){
				showGenderAndInvitation();
				loadStarLevel();
				AppConstants.tabRefreshFlags[3]=false;
			}
			refreshAccountInfo();
			loginLayout.setVisibility(View.GONE);
			contentScroll.setVisibility(View.VISIBLE);
		}
		
		// This avatar block runs even when the uid is 0, as long as AppConfig.user is set.
		if(AppConfig.user!=null){
			String userHead=AppConfig.user.getHeadImage();
			if(!StringUtil.isEmpty(userHead)){
				try {
					// A value ending in .jpg or .png is treated as a path, resolved to a URL and
					// loaded through ImageLoader. Any other non-empty value is decoded as Base64
					// image bytes.
					if(userHead.endsWith(".jpg")||userHead.endsWith(".png")){
						String imageUrl=AppConfig.resolveImageUrl(userHead);
						ImageLoader.getInstance().displayImage(imageUrl, headImageView, headImageOptions);
					}else{
						try {
							// Invalid Base64 makes Base64.decode throw IllegalArgumentException,
							// which the inner catch prints. Bytes that are not an image make
							// decodeByteArray return null, and setting that clears the view.
							byte[] imageByte=Base64.decode(userHead, Base64.DEFAULT);
							Bitmap headBitmap=BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
							headImageView.setImageBitmap(headBitmap);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				headImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.common_head_pic));
			}
		}
	}

	/**
	 * The lint suppression covers the warning about a Handler that holds a reference to this
	 * fragment.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new MyFragmentHandler(this);
}
