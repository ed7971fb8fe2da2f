/*
 * Shows one project job to a worker and lets them follow or unfollow it, join or exit it, evaluate
 * it, call the contact, share it and get directions. onCreate reads the job id, distance, job kind
 * and view flag from the intent, then builds the dialogs and views; onStart calls loadDetail,
 * which shows the refresh spinner and sends a request whose answer goes to JobDetailLoadCallback.
 * showDetail renders whatever detailJson holds and sets joinState, isJoin, joined, concernState,
 * curTime and jobStartTime, which onClick reads afterwards. finishWithResult picks the result code
 * when the screen is closed by the back key or the top bar.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lansalix.core.util.ScreenUtil;
import com.lansalix.core.util.StringUtil;
import com.lansalix.core.util.TimeUtils;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.PictureGridAdapter;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.dialog.ConfirmDialog;
import com.lansalix.worker.fragment.WWalletFragment;
import com.lansalix.worker.login.ValidationUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WProjectJobDetailActivity extends BaseActivity implements View.OnClickListener {

	WProjectJobDetailActivity self;
	/**
	 * Job detail object. showDetail, the share click and the address click read it.
	 */
	JSONObject detailJson;
	/**
	 * From the intent extra "id", 0 when absent; sent as projectJobId in every request here.
	 */
	private long jobId = 0;
	/**
	 * Milliseconds: the start check adds day_start_time seconds times 1000 to it, and the exit
	 * check subtracts a day in milliseconds.
	 */
	private long jobStartTime;
	/**
	 * The server's current time from "cur_time", set only in the not-evaluating, not-finished
	 * layers of showDetail; tv_exit compares it with jobStartTime.
	 */
	private long curTime; 
	/**
	 * 1 means the job has ended and still waits for this worker's evaluation; that layer outranks
	 * every later one in showDetail.
	 */
	private int isEvaluate;
	/**
	 * From the intent; 0 hides the distance text instead of formatting it.
	 */
	private long distance;
	/**
	 * Values 1 to 5 pick the kind icon and the name colour in showDetail; any other value leaves
	 * the layout's own.
	 */
	private int parentJobId ;
	TextView joinButton;
	TextView exitText;
	TextView overText;
	private TextView projectNameText;
	private TextView nameText;
	private TextView addressText;
	private TextView jobNameText;
	private TextView timeText;
	private TextView timeLimitText;
	private TextView timeLengthText;
	private TextView univalentText; 
	private TextView specialRequireText; 
	private TextView peopleNumText;
	private TextView settlementWayText; 
	private TextView unitText;
	TextView contactsPhoneText;
	private TextView distanceText;
	private TextView descriptionText;
	private TextView address1Text;
	private TextView principalText;
	LinearLayout phoneLayout;
	ImageView phoneImage;
	private LinearLayout picLayout; 
	/**
	 * 1 when showDetail found the job followed by a logged-in user, else 0; the follow click sends
	 * addConcern on 0 and cancelConcern otherwise.
	 */
	int concernState = 0;
	private LinearLayout concernLayout;
	ImageView concernLogo;
	private LinearLayout shareLayout;
	private LinearLayout dayStartTimeLayout;
	private LinearLayout detailLayout;
	private LinearLayout specialReqLayout;
	private LinearLayout addressLayout;
	private ImageView workersKindsImage;
	private ImageView jobAddressImage;
	private LinearLayout extraAllLayout;
	private TextView liveText;
	private TextView fareText;
	private TextView insuranceText;
	private TextView toolText;
	private TextView eatText;
	int isJoin;//0:没加入，1加入了
	SwipeRefreshLayout refreshLayout;
	ScrollView scrollView;
	/**
	 * 1 makes the join button ask to join, 2 makes it open the evaluation screen; the tv_join
	 * click does nothing for any other value.
	 */
	int joinState = 0;
	//是否已加入
	boolean joined = false;
	private GridView pictureGrid;
	private String[] picturePaths;
	/**
	 * From the intent; read only in finishWithResult, where 3 stops result code 1.
	 */
	private int viewFlag = 0; 
	LinearLayout inquiryLayout;
	/**
	 * Comma-joined resolved picture URLs, rebuilt from scratch on each showDetail.
	 */
	String picUrls = "";
	/**
	 * Used as the destination city for directions when the job has no city.
	 */
	String currentCity = "";
	private PictureGridAdapter pictureAdapter;
	/**
	 * Starts at -1; in the code shown it is read only in finishWithResult, where 1 gives result
	 * code 2.
	 */
	int sourceFlag = -1;
	private int screenWidth = 0;
	/**
	 * Starts at -1; read only in finishWithResult, where 1 gives result code 1 unless viewFlag is
	 * 3.
	 */
	int returnFlag = -1;
	/**
	 * Returns one or two strings: part 0 is the main line, part 1 the secondary line. "A-B-C"
	 * gives ["C","A"] with an empty address1 and ["C","X"] with address1 "X". Without a dash, an
	 * empty address1 gives [address]; an address starting with address1 loses that prefix, so
	 * "CityRoad 5" with "City" gives ["Road 5","City"]; otherwise [address]. showDetail hides the
	 * secondary view when one part comes back.
	 */
	private List splitAddress(String address,String address1){
		List parts = new ArrayList();
		if(address.contains("-")){
			String[] segments = address.split("-");
			parts.add(segments[segments.length-1]);
			if(StringUtil.isEmpty(address1)){
				parts.add(segments[0]);
			}else{
				parts.add(address1);
			}
		}else{
			if(StringUtil.isEmpty(address1)){
				parts.add(address);
			}else{
				if(address.startsWith(address1)){
					parts.add(address.substring(address1.length(), address.length()));
					parts.add(address1);
				}else{
					parts.add(address);
				}
			}
		}
		return parts;
	}
	
	/**
	 * Starts an asynchronous reverse geocode; the result goes to ProjectJobDetailGeocodeListener,
	 * not back to the caller.
	 */
	private void locateAddress(LatLng latLng){
		LocationHelper.reverseGeocode(latLng, new ProjectJobDetailGeocodeListener(this));
	}
	
	/**
	 * Created with this activity, so it holds a reference to it for as long as messages are
	 * queued.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new ProjectJobDetailHandler(this);
	
	/**
	 * Sends the follow request with user type fixed at 1; CollectCallback handles the answer.
	 */
	private void addConcern(long id){
		Bundle bundle = new Bundle();
		bundle.putString("m", "addConcern");
		bundle.putString("userType", String.valueOf(1));		
		bundle.putString("projectJobId", String.valueOf(id));
		NetworkHttp.requestBundle(bundle, new CollectCallback(this));
	}
	
	// 通过应用数据目录是否存在判断应用是否已安装
	private boolean isAppInstalled(String packageName){
		String dataDir = "/data/data/" + packageName;
		File file = new File(dataDir);
		return file.exists();
	}
	
	/**
	 * One dialog serves both the join confirm and the exit confirm; onClick sets its message
	 * before each show, so the listener sees whichever was set last.
	 */
	ConfirmDialog joinDialog;
	ConfirmDialog callDialog;
	/**
	 * Must run before any click, since onClick shows both dialogs without null checks.
	 */
	private void initDialogs(){
		joinDialog = new ConfirmDialog(this, R.style.confirm_dialog);
		joinDialog.setListener(new JoinDialogListener(this));
		callDialog = new ConfirmDialog(this, R.style.confirm_dialog);
		callDialog.setMessage(R.string.call_phone_confirm_text);
		callDialog.setListener(new ProjectJobDetailCallDialogListener(this));
	}
	
	
	/**
	 * Turns the spinner on before sending; JobDetailLoadCallback handles the answer. Called from
	 * onStart, so coming back from login, skill setup or evaluation reloads the job.
	 */
	final void loadDetail() {
		Bundle bundle = new Bundle();
		bundle.putString("m", "getMessageDetail");
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("projectJobId", String.valueOf(jobId));
		refreshLayout.setRefreshing(true);
		NetworkHttp.requestBundle(bundle, new JobDetailLoadCallback(this));
	}
	
	/**
	 * Result codes: returnFlag 1 with viewFlag other than 3 gives 1; else sourceFlag 1 gives 2;
	 * else 111. For example returnFlag 1 with viewFlag 3 falls through to the sourceFlag check.
	 */
	private void finishWithResult(){
		if(returnFlag == 1 && viewFlag !=3){
			 setResult(1);
		}else if(sourceFlag == 1){
			setResult(2);
		}else{
			 setResult(111);
		}
	}
	
	/**
	 * Binds every view and registers this activity as click listener; must run before onStart,
	 * because loadDetail uses refreshLayout. The scroll view starts hidden.
	 */
	private void initViews(){
		pictureGrid = (GridView) findViewById(R.id.gv_picture);
		picLayout = (LinearLayout) findViewById(R.id.ll_pic);
		addressLayout = (LinearLayout)findViewById(R.id.ll_description_address);//相关地址
		addressLayout.setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_fresh);
		refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
		refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
		phoneImage = (ImageView) findViewById(R.id.img_phone);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		phoneLayout.setOnClickListener(this);
		extraAllLayout = (LinearLayout) findViewById(R.id.ll_extra_all);
		workersKindsImage = (ImageView) findViewById(R.id.iv_workers_kinds);
		jobAddressImage = (ImageView) findViewById(R.id.img_job_address);
		scrollView = (ScrollView) findViewById(R.id.sv_scroll);
		scrollView.setVisibility(View.GONE);
		projectNameText = (TextView) findViewById(R.id.tv_project_name);
		nameText = (TextView) findViewById(R.id.name);
		addressText = (TextView) findViewById(R.id.tv_address);
		address1Text = (TextView) findViewById(R.id.tv_address1);
		principalText = (TextView) findViewById(R.id.tv_principal);
		contactsPhoneText = (TextView) findViewById(R.id.tv_contactsphone);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		descriptionText = (TextView) findViewById(R.id.tv_description);
		detailLayout = (LinearLayout) findViewById(R.id.ll_detial);
		specialReqLayout = (LinearLayout) findViewById(R.id.ll_special_req);
		jobNameText = (TextView) findViewById(R.id.tv_job_name);
		timeText = (TextView) findViewById(R.id.tv_time);
		timeLimitText = (TextView) findViewById(R.id.tv_time_limit);
		timeLengthText = (TextView) findViewById(R.id.tv_time_length);
		univalentText = (TextView) findViewById(R.id.tv_univalent);
		specialRequireText = (TextView) findViewById(R.id.tv_special_require);
		peopleNumText = (TextView) findViewById(R.id.tv_project_people_num);
		settlementWayText = (TextView) findViewById(R.id.tv_settlement_way);
		joinButton = (TextView) findViewById(R.id.tv_join);
		joinButton.setOnClickListener(this);
		concernLayout = (LinearLayout) findViewById(R.id.ll_contern);
		concernLayout.setOnClickListener(this);
		shareLayout = (LinearLayout) findViewById(R.id.ll_share_to_friend);
		shareLayout.setOnClickListener(this);
		concernLogo = (ImageView) findViewById(R.id.iv_concern_logo);
		unitText = (TextView) findViewById(R.id.tv_unit);
		
		dayStartTimeLayout = (LinearLayout) findViewById(R.id.ll_job_day_start_time);
		liveText = (TextView) findViewById(R.id.tv_live);
		fareText = (TextView) findViewById(R.id.tv_fare);
		insuranceText = (TextView) findViewById(R.id.tv_insurance);
		toolText = (TextView) findViewById(R.id.tv_tool);
		eatText = (TextView) findViewById(R.id.tv_eat);
		exitText = (TextView) findViewById(R.id.tv_exit);
		exitText.setOnClickListener(this);
		overText = (TextView) findViewById(R.id.tv_over);
		inquiryLayout = (LinearLayout) findViewById(R.id.ll_inquiry);
		inquiryLayout.setOnClickListener(this);
		inquiryLayout.setClickable(true);
	}
	//加入
	final void joinJob(){
		Bundle bundle = new Bundle();
		bundle.putString("m", "joinProjectJob");
		bundle.putString("userType", String.valueOf(AppConfig.user.getType()));
		bundle.putString("projectJobId", String.valueOf(jobId));
		NetworkHttp.requestBundle(bundle, new JoinProjectCallback(this));
	}
	//取消报名
	final void exitTeam() {
		Bundle bundle = new Bundle();
		bundle.putString("m", "workerExitTeam");
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("projectJobId", String.valueOf(jobId));
		NetworkHttp.requestBundle(bundle, new ExitProjectCallback(this));
	}
	/**
	 * The button state is set in layers. The is_evaluate branch runs first; a job waiting for
	 * this worker's evaluation keeps it, otherwise flag, is_join, start time, capacity, login and
	 * skills can each override it. Keep this order, because a later branch wins.
	 */
	protected void showDetail(){
		if(detailJson != null){
			// The followed icon needs both a logged-in user (uid not 0) and like equal to 1; a
			// guest always sees the unfollowed icon.
			if(AppConfig.getUid() != 0 && (1== detailJson.optInt("like"))){
				concernLogo.setImageResource(R.drawable.new_project_detail_concern);
				concernState = 1;
			}else{
				concernLogo.setImageResource(R.drawable.new_project_detail_no_concern);
				concernState = 0;
			}
			if(distance == 0){
				distanceText.setVisibility(View.GONE);
			}else{
				distanceText.setText(ValidationUtils.formatDistance(distance));
			}
			if(1 == parentJobId){
				workersKindsImage.setImageResource(R.drawable.yuan1);
				nameText.setTextColor(getResources().getColor(R.color.bottom_bar_text_color_active));
			}else if(2 == parentJobId){
				workersKindsImage.setImageResource(R.drawable.yuan2);
				nameText.setTextColor(getResources().getColor(R.color.workers_kinds_text));
			}else if(3 == parentJobId){
				workersKindsImage.setImageResource(R.drawable.yuan3);
				nameText.setTextColor(getResources().getColor(R.color.cleaner_text_color));
			}else if(4 == parentJobId){
				workersKindsImage.setImageResource(R.drawable.yuan4);
				nameText.setTextColor(getResources().getColor(R.color.main_deep_orange));
			}else if(5 == parentJobId){
				workersKindsImage.setImageResource(R.drawable.yuan5);
				nameText.setTextColor(getResources().getColor(R.color.main_deep_green));
			}
			//项目名称
			projectNameText.setText(detailJson.optString("project_name"));
			//名称
			nameText.setText(ValidationUtils.normalizeRoleName(detailJson.optString("name")));
			//项目地址
			List addressParts = splitAddress(detailJson.optString("address"), detailJson.optString("address1"));
			if(addressParts.size() == 1){
				address1Text.setVisibility(View.GONE);
				addressText.setText((String)addressParts.get(0));
			}else{
				address1Text.setVisibility(View.VISIBLE);
				address1Text.setText((String)addressParts.get(1));
				addressText.setText((String)addressParts.get(0));
			}
			//负责人
			principalText.setText(detailJson.optString("contacts"));
			//负责电话
			contactsPhoneText.setText(detailJson.optString("contact_phone"));
			//描述
			if(detailJson.optString("description").equals("null")){
				detailLayout.setVisibility(View.GONE);
			}else{
				detailLayout.setVisibility(View.VISIBLE);
				descriptionText.setText(detailJson.optString("description"));
			}
			//招聘岗位
			jobNameText.setText(detailJson.optString("name"));
			//时间
			jobStartTime = detailJson.optLong("job_start_time");
			// In seconds: the same value goes to formatDuration and is multiplied by 1000 in the
			// start check below.
			long dayStartTime = detailJson.optLong("day_start_time") ;
			timeText.setText(TimeUtils.formatDate(jobStartTime));
			timeLimitText.setText(detailJson.optString("time_limit")+"天");
			timeLengthText.setText(TimeUtils.formatDuration(detailJson.optLong("day_start_time"))+ "-"+ TimeUtils.formatDuration(detailJson.optLong("day_end_time")));
			//单价
			univalentText.setText(WWalletFragment.formatBalance(detailJson.optString("budget_account")));
			// The default "null" makes a missing key hide the block as well as an explicit null.
			if(detailJson.optString("special_require","null").equals("null")){
				specialReqLayout.setVisibility(View.GONE);
			}else{
				specialReqLayout.setVisibility(View.VISIBLE);
				specialRequireText.setText(detailJson.optString("special_require"));
			}
			//人数
			int joinPeopleNum = detailJson.optInt("join_people_number");
			int peopleNum = detailJson.optInt("people_number");
			peopleNumText.setText("共招聘"+peopleNum+"人,目前报名"+joinPeopleNum+"人");
			
			// Comma list by position: lodging, fare, insurance, tools, meals flag, meal allowance.
			// "1,0,1,0,0,15" gives lodging provided, fare not paid, insurance provided, no tools
			// and "15元/天". Five parts are read when the meals flag is 1, six otherwise; an empty
			// value gives every "no" text.
			String extra = detailJson.optString("extra");
			String lodging = null;
			String fare = null;
			String insurance = null;
			String tools = null;
			String meals = null;
			if( StringUtil.isEmpty(extra)){
				lodging = "不提供住宿";
				fare = "不报销车费";
				insurance = "不提供保险";
				tools = "不自带工具";
				meals = "无用餐补助";
			}else{
				String[] extraParts = extra.split(",");
				if(Integer.parseInt(extraParts[0]) ==0){
					lodging= "不提供住宿";
				}else{
					lodging= "提供住宿";
				}
				if(Integer.parseInt(extraParts[1]) ==0){
					fare = "不报销车费";
				}else{
					fare = "报销车费";
				}
				if(Integer.parseInt(extraParts[2]) ==0){
					insurance= "不提供保险";
				}else{
					insurance= "提供保险";
				}
				if(Integer.parseInt(extraParts[3]) ==0){
					tools = "不自带工具";
				}else{
					tools = "自带工具";
				}
				if(Integer.parseInt(extraParts[4]) ==1){
					meals =  "包吃";
				}else{
					if(Integer.parseInt(extraParts[5]) !=0){
						meals = extraParts[5]+"元/天";
					}else{
						meals = "无用餐补助";
					}
				}
			}
			
			liveText.setText(lodging);
			fareText.setText(fare);
			insuranceText.setText(insurance);
			toolText.setText(tools);
			eatText.setText(meals);
			
			// Values 1 to 4 show the extras row with their wording; 9 hides the extras and the
			// daily start time, switches the unit to per order and replaces the head count with
			// taken or not taken. Any other value leaves the settlement text as it was.
			switch (detailJson.optInt("settlement_way")){
			case 1:
				extraAllLayout.setVisibility(View.VISIBLE);
				settlementWayText.setText(self.getResources().getString(R.string.balance_by_day));
				break;
			case 2:
				extraAllLayout.setVisibility(View.VISIBLE);
				settlementWayText.setText(self.getResources().getString(R.string.balance_by_week));
				break;
			case 3:
				extraAllLayout.setVisibility(View.VISIBLE);
				settlementWayText.setText(self.getResources().getString(R.string.balance_by_month));
				break;
			case 4:        
				extraAllLayout.setVisibility(View.VISIBLE);
				settlementWayText.setText(self.getResources().getString(R.string.balance_by_project));
				break;
			case 9:
				extraAllLayout.setVisibility(View.GONE);
				settlementWayText.setText(self.getResources().getString(R.string.balance_by_baogan));
				unitText.setText("元/单");
				dayStartTimeLayout.setVisibility(View.GONE);
				//人数
				if(joinPeopleNum > 0){
					peopleNumText.setText("已有人接单");
				}else{
					peopleNumText.setText("无人接单");
				}
				break;
			}
			// Pieces are split on ";", each resolved to a URL, joined with a leading comma that
			// substring then drops, and split again. "a;b" becomes ",A,B", then "A,B", then [A,
			// B].
			String pics = detailJson.optString("pic_paths");
			if(StringUtil.isEmpty(pics)){
				picLayout.setVisibility(View.GONE);
			}else{
				picLayout.setVisibility(View.VISIBLE);
				String[] pictureArray = pics.split(";");
				picUrls = "";
				for (String singlePic : pictureArray) {
					String picUrl = AppConfig.resolveImageUrl(singlePic);
					picUrls = picUrls+","+picUrl;
				}
				picUrls = picUrls.substring(1, picUrls.length());
				picturePaths = picUrls.split(",");
				pictureAdapter = new PictureGridAdapter(self, picturePaths,screenWidth);
				pictureAdapter.setListener(new PicGalleryOpener(this));
				pictureGrid.setAdapter(pictureAdapter);
			}
			// Base layer of the button state; the chain after is_join below may replace it.
			isEvaluate = detailJson.optInt("is_evaluate", 0);
			//结工未评价
			if(isEvaluate==1){
				exitText.setVisibility(View.GONE);
				overText.setVisibility(View.GONE);
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setText("评价");
				joinButton.setBackgroundResource(R.drawable.bg_orange_pale_with_conner_3);
				joinButton.setTextColor(getResources().getColor(R.color.new_project_pale_orange));
				joinState = 2;
				phoneLayout.setClickable(true);
				contactsPhoneText.setTextColor(getResources().getColor(R.color.blue));
				inquiryLayout.setClickable(true);
				joined = true;
				phoneImage.setVisibility(View.VISIBLE);
			} else{
				overText.setVisibility(View.GONE);
				exitText.setVisibility(View.GONE);
				joinButton.setVisibility(View.VISIBLE);
				joinButton.setText("我要加入");
				joinState = 1;
				joinButton.setClickable(true);
				
				phoneImage.setVisibility(View.GONE);
				phoneLayout.setClickable(false);
				inquiryLayout.setClickable(true);
				joined = false;
				contactsPhoneText.setTextColor(getResources().getColor(R.color.commen_line_right_font_color));
			}
			isJoin = detailJson.optInt("is_join") ;
			
			// A flag of 0 means the job is finished. This outranks every other state, including
			// already joined, except a finished job still to be evaluated.
			if(isEvaluate==1){//结工未评价，保留评价按钮
			}else if(detailJson.optInt("flag")==0){//是否已结束
				joinButton.setVisibility(View.GONE);
				overText.setVisibility(View.VISIBLE);
				overText.setBackgroundColor(getResources().getColor(R.color.new_project_pale_orange));
				overText.setTextColor(getResources().getColor(R.color.white));
				exitText.setVisibility(View.GONE);
				overText.setText(getResources().getString(R.string.had_finished));
				joinButton.setClickable(false);
			}else if(isJoin== 1){//已加入
				curTime = detailJson.optLong("cur_time");
				overText.setVisibility(View.GONE);
				exitText.setVisibility(View.VISIBLE);
				joinButton.setVisibility(View.GONE);
				exitText.setText(getResources().getString(R.string.exit_project));
				exitText.setClickable(true);
				exitText.setBackgroundResource(R.drawable.bg_pale_with_conner_3);
				exitText.setTextColor(getResources().getColor(R.color.common_text_color_pale));
				phoneLayout.setClickable(true);
				inquiryLayout.setClickable(true);
				joined = true;
				contactsPhoneText.setTextColor(getResources().getColor(R.color.blue));
				phoneImage.setVisibility(View.VISIBLE);
			}else{//没加入
				curTime = detailJson.optLong("cur_time");
				// The job counts as started once the server time passes the job date plus the
				// daily start. A day_start_time of 28800 adds 28,800,000 ms, eight hours, to
				// job_start_time.
				if(curTime> jobStartTime+ dayStartTime*1000 ){//是否已开始
					joinButton.setVisibility(View.GONE);
					overText.setVisibility(View.VISIBLE);
					overText.setBackgroundColor(getResources().getColor(R.color.new_project_pale_orange));
					overText.setTextColor(getResources().getColor(R.color.white));
					exitText.setVisibility(View.GONE);
					overText.setText(getResources().getString(R.string.had_stared));
					joinButton.setClickable(false);
				}else if(joinPeopleNum>=peopleNum && isJoin== 0 && (AppConfig.getUid() != 0)){//是否加入已满
					joinButton.setVisibility(View.GONE);
					overText.setVisibility(View.VISIBLE);
					overText.setBackgroundColor(getResources().getColor(R.color.new_project_pale_orange));
					overText.setTextColor(getResources().getColor(R.color.white));
					exitText.setVisibility(View.GONE);
					overText.setText(R.string.people_enough);
					joinButton.setClickable(false);
				}else if(AppConfig.getUid() == 0){
					overText.setVisibility(View.GONE);
					exitText.setVisibility(View.GONE);
					joinButton.setVisibility(View.VISIBLE);
					joinButton.setText("我要加入");
					joinState = 1;
					joinButton.setClickable(true);
					phoneImage.setVisibility(View.GONE);
					phoneLayout.setClickable(false);
					inquiryLayout.setClickable(true);
					joined = false;
					contactsPhoneText.setTextColor(getResources().getColor(R.color.commen_line_right_font_color));
				}else{
					// A worker with no skills gets a blue join button; the click sends them to the
					// skill setup screen.
					if(AppConfig.user.getJobCount() ==0){//判断是否有技能
						overText.setVisibility(View.GONE);
						exitText.setVisibility(View.GONE);
						joinButton.setVisibility(View.VISIBLE);
						joinButton.setText("我要加入");
						joinState = 1;
						joinButton.setClickable(true);
						joinButton.setBackgroundColor(getResources().getColor(R.color.blue));
						phoneImage.setVisibility(View.GONE);
						phoneLayout.setClickable(false);
						inquiryLayout.setClickable(true);
						joined = false;
						contactsPhoneText.setTextColor(getResources().getColor(R.color.commen_line_right_font_color));
					}else{
						// Only is_show 0 blocks the worker with the no-skill text; any other value
						// keeps the default join layer set above.
						if(detailJson.optInt("is_show") ==0){
							overText.setVisibility(View.VISIBLE);
							exitText.setVisibility(View.GONE);
							joinButton.setVisibility(View.GONE);
							overText.setText(getResources().getString(R.string.without_skill));
							overText.setBackgroundColor(getResources().getColor(R.color.new_project_pale_orange));
							overText.setTextColor(getResources().getColor(R.color.white));
							phoneImage.setVisibility(View.GONE);
							phoneLayout.setClickable(false);
							inquiryLayout.setClickable(true);
							joined = false;
							contactsPhoneText.setTextColor(getResources().getColor(R.color.commen_line_right_font_color));
							joinButton.setClickable(false);
						}
					}
				}
			}
		}
	}
	/**
	 * Mirror of addConcern with method cancelConcern; CancelCollectCallback handles the answer.
	 */
	public void cancelConcern(long id){
		Bundle bundle = new Bundle();
		bundle.putString("m", "cancelConcern");
		bundle.putString("userType", String.valueOf(1));		
		bundle.putString("projectJobId", String.valueOf(id));
		NetworkHttp.requestBundle(bundle, new CancelCollectCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Shared by the login, skill setup and evaluation branches; the share and address cases
		// build their own intents.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_contern://关注
			// Guests are sent to login instead of sending a request.
			if(AppConfig.getUid()==0){
				intent.setClass(this, WLoginActivity.class);
				startActivity(intent);
			}else{
				if(concernState ==0){
					addConcern(jobId);
				}else{
					cancelConcern(jobId);
				}
			}
			break;
		case R.id.ll_inquiry:
			// true after the evaluate or the joined layer of showDetail.
			if(joined){
				callDialog.show();
			}else{
				ToastUtils.show(self, "您还没有加入该项目，暂时不能联系该雇主");
			}
			break;
		case R.id.ll_share_to_friend:
			// Built partly from text already on screen (time and settlement), so it reflects the
			// last showDetail; the closing line comes from the SHARE_WORKER config with a fallback
			// text.
			String shareContent = 
					timeText.getText()+""+detailJson.optString("address")+
					getResources().getString(R.string.share_to_friend_need)+
					detailJson.optString("name")+
					String.format(getResources().getString(R.string.share_to_friend_people),detailJson.optString("people_number"))+
					String.format(getResources().getString(R.string.share_to_friend_salary),detailJson.optString("budget_account"))+settlementWayText.getText()+")\n"+
					AppConfig.getConfig("SHARE_WORKER", "工友帮App下载地址: http://203.0.113.10:9080/apk/download_worker.html");
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "分享到"));
			break;
			
		case R.id.tv_join:
			if(AppConfig.getUid()==0){
				intent.setClass(this, WLoginActivity.class);
				startActivity(intent);
			}else{
				// Same login and skill checks as showDetail, repeated here because the click can
				// come before the reload finishes.
				if(AppConfig.user.getJobCount()==0){
					intent.setClass(this, WSetJobActivity.class);
					startActivity(intent);
				}else{
					if(joinState == 1 ){
						// With joinState 1 but isJoin not 0 the click does nothing.
						if(isJoin == 0){
							joinDialog.setMessage(R.string.are_you_sure_jion);
							joinDialog.setOkText(R.string.positive_text);
							joinDialog.setCancelText(R.string.negative_text);
							joinDialog.show();
						}
					}else if(joinState == 2){
						//评价
						intent.setClass(self, WEvaluateActivity.class);
						intent.putExtra("id", jobId);
						startActivity(intent);
					}
				}
			}
			break;
		case R.id.tv_exit:
			// More than a day (86,400,000 ms) before the start gives the plain exit message,
			// otherwise the other one. With curTime equal to jobStartTime minus 90,000,000 the
			// plain message is shown.
			if(curTime<(jobStartTime-24*60*60*1000))
			{
				joinDialog.setMessage(R.string.are_you_sure_exit);
			}else{
				joinDialog.setMessage(R.string.exit_inflat_level);
			}
			joinDialog.setOkText(R.string.positive_text);
			joinDialog.setCancelText(R.string.negative_text);
			joinDialog.show();
			break;
		case R.id.ll_description_address:
			// Coordinates stay strings; Double.valueOf parses them only when the city is empty.
			String lat = detailJson.optString("latitude");
			String lng = detailJson.optString("longitude");
			String address = detailJson.optString("address");
			String address1 = detailJson.optString("address1");
			String addressCity = detailJson.optString("city");
			List addressParts = splitAddress(address,address1);
			String destinationAddress = (String) addressParts.get(0);
			
			// The city is taken from currentCity at once, while the reverse geocode started here
			// runs on asynchronously.
			if("".equals(addressCity)){
				LatLng jobLatLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
				locateAddress(jobLatLng);
				addressCity = currentCity;
			}
			// Navigation intent URI: origin at the current location, destination at the job
			// coordinates with the main address line as its name, driving mode and both regions.
			String uri = "intent://map/direction?" +
		            "origin=latlng:"+LocationHelper.getLatitude()+","+LocationHelper.getLongitude()+"|name:我的位置" +
		            "&destination=latlng:"+lat+","+lng+"|name:"+destinationAddress+	 
		            "&mode=driving&" +          
		            "origin_region="+LocationHelper.getCity()+"&" +       
		            "destination_region="+addressCity+"&" +       
		            "referer=Autohome|GasStation#Intent;" +
		            "scheme=bdapp;package=com.baidu.BaiduMap;end";
			
			 // 已安装百度地图则直接调起导航，否则打开应用内路线页
			 try {
				 if(isAppInstalled("com.baidu.BaiduMap")){
					// Intent.getIntent parses the URI and throws URISyntaxException on bad syntax;
					// the catch only prints it, so nothing opens then.
					Intent navIntent = Intent.getIntent(uri);
					startActivity(navIntent); 
				 }else{
					 // Fallback route screen receives the raw coordinate strings, the main address
					 // line and the city.
					 Intent navIntent = new Intent();
					 navIntent.setClass(self, WMapRouteActivity.class);
					 navIntent.putExtra("lat", lat);
					 navIntent.putExtra("lng", lng);
					 navIntent.putExtra("address", destinationAddress);
					 navIntent.putExtra("city", addressCity);
					 startActivity(navIntent);
				 }
			 } catch (URISyntaxException e) { 
				e.printStackTrace(); 
			 }
			break;
		case R.id.ll_phone:
			// No joined check here: whether this fires is governed by the clickable flag
			// showDetail sets on phoneLayout.
			callDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		setContentView(R.layout.w_project_job_detail);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.job_detialmessage_activity_head);
		// The screen width the picture adapter's four columns share. Measured here so it can be
		// passed to the picture adapter later, in showDetail.
		screenWidth = ScreenUtil.getScreenWidth(self.getWindow());
		Intent intent= this.getIntent();
		// Missing extras default to 0, which hides the distance and leaves the kind icon unset.
		jobId= intent.getLongExtra("id",0);
		distance = intent.getLongExtra("distance",0);
		parentJobId = intent.getIntExtra("parentJobId",0);
		viewFlag = intent.getIntExtra("viewFlag", 0);
		// Dialogs and views are built here, before onStart's loadDetail uses refreshLayout.
		initDialogs();
		initViews();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The result is set here before the default back handling finishes the screen.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			finishWithResult();
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so each return to this screen fetches the job again and re-renders
		// the buttons.
		loadDetail();
	}
	@Override
	protected void onTopBarClick(View v) {
		// The result is set first, before the base class handles the click.
		finishWithResult();
		super.onTopBarClick(v);
	}
	
}
