/*
 * Lets the user choose a location in three ways: the current position from LocationHelper, a
 * stored search history, or a Baidu POI search whose listener, list and item clicks live in
 * separate classes given this activity. A choice is saved to preferences as address, latitude and
 * longitude under current_location, current_lat and current_log. The screen switches between a
 * base panel, a city panel and a search panel by visibility. Picking the current position, or a
 * city on the city screen it starts, ends this activity with result 1.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lansalix.core.util.CollectionUtils;
import com.lansalix.core.util.PrefsUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.HistoryAdapter;
import com.lansalix.worker.adapter.PoiAddressAdapter;
import com.lansalix.worker.common.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WLocationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so the search object and its listener outlive the activity and are replaced each
	 * time onCreate runs.
	 */
	public static PoiSearch poiSearch = null;
	WLocationActivity thisActivity;
	LinearLayout baseLayout, cityLayout, searchLayout;
	TextView cityText;
	private TextView clearHistoryText, currentLocationText, locationCityText;
	private EditText searchEdit;
	private ExpandableListView cityExpandList;
	private HistoryAdapter historyAdapter;
	private LinearLayout historyLayout;
	private ListView historyListView;
	/**
	 * initViews replaces this with the result of loadHistory, so it becomes null when no history
	 * is stored.
	 */
	List<String> historyList = new ArrayList<String>();
 	private Handler handler = new LocationHandler(this);
	List<PoiInfo> searchResults = new ArrayList<PoiInfo>();
	ListView searchListView;
	private final String historyKey = "LOCATION_HISTORY";
	PoiAddressAdapter searchAdapter;

	public static OnGetPoiSearchResultListener poiSearchListener = null;


	private void initViews() {
		baseLayout = (LinearLayout) this.findViewById(R.id.ll_base);
		cityLayout = (LinearLayout) this.findViewById(R.id.ll_city);
		searchLayout = (LinearLayout) this.findViewById(R.id.ll_search);
		
		this.historyListView = (ListView) this.findViewById(R.id.lv_history);
		this.historyLayout = (LinearLayout) this.findViewById(R.id.ll_history);
		this.clearHistoryText = (TextView) this.findViewById(R.id.tv_clear_history);
		
		// loadHistory returns null when nothing is stored; in that case the history panel is
		// hidden and no adapter is created.
		historyList = loadHistory();
		if(null == historyList){
			this.historyLayout.setVisibility(View.GONE);
		}else{
		this.historyLayout.setVisibility(View.VISIBLE);
		historyAdapter = new HistoryAdapter(thisActivity, historyList);
		historyListView.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();
		historyListView.invalidate();
		}
		
		historyListView.setOnItemClickListener(new LocationSearchItemClickListener(this));
		
		// The base panel is the starting state, and the search and city panels stay hidden until
		// something shows them.
		this.baseLayout.setVisibility(View.VISIBLE);
		this.searchLayout.setVisibility(View.GONE);
		this.cityLayout.setVisibility(View.GONE);

		searchEdit = (EditText) this.findViewById(R.id.et_search);
		searchEdit.setOnFocusChangeListener(new LocationFocusChangeListener(this));
		//搜索框文本变化监听器
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		

		cityText = (TextView) this.findViewById(R.id.tv_city);
		cityText.setText(LocationHelper.getCity());

		currentLocationText = (TextView) this.findViewById(R.id.tv_cur_location);
		currentLocationText.setText(LocationHelper.getLastLocationName());
		

		locationCityText = (TextView) this.findViewById(R.id.tv_location_city);
		locationCityText.setText(LocationHelper.getCity());

		//搜索的位置结果
		searchListView = (ListView) this.findViewById(R.id.lv_search);
		searchListView.setOnItemClickListener(new LocationPoiItemClickListener(this));
		//点击城市事件
		this.locationCityText.setOnClickListener(this);
		

		//点击当前位置事件
		this.currentLocationText.setOnClickListener(this);
		
		this.cityText.setOnClickListener(this);
		
		this.clearHistoryText.setOnClickListener(this);

		//城市列表
		cityExpandList = (ExpandableListView) this.findViewById(R.id.elv_city);
		// Expands every group up front so the cities show without tapping a group header.
		int groupCount = cityExpandList.getCount();
		for (int i = 0; i < groupCount; i++) {
			cityExpandList.expandGroup(i);
		}
		cityExpandList.setOnChildClickListener(new LocationChildClickListener(this));

		cityExpandList.setOnGroupClickListener(new LocationGroupClickListener(this));
		

		this.baseLayout.setVisibility(View.VISIBLE);
		this.cityLayout.setVisibility(View.GONE);
		this.searchLayout.setVisibility(View.GONE);

	}

	/**
	 * 保存用户选择的坐标
	 */
	private void saveCurrentLocation(String address, double lat,double lng) {
		PrefsUtils.putString(thisActivity, "current_location", address);
		PrefsUtils.putString(thisActivity, "current_lat",String.valueOf(lat));
		PrefsUtils.putString(thisActivity, "current_log",String.valueOf(lng));
		

	}



	void addToHistory(String location) {
		String locations = PrefsUtils.getString(thisActivity,"LOCATION_HISTORY",null);
		if (null == locations) {
			PrefsUtils.putString(thisActivity,"LOCATION_HISTORY", location);
		} else {
			List locationList = CollectionUtils.arrayToList(locations.split("@@@"));
			if(locationList.contains(location)){
				locationList.remove(location);
			}
			
			if (locationList.size() >= 6) {
				locationList.remove(0);
			}
			locationList.add(location);
			PrefsUtils.putString(thisActivity,"LOCATION_HISTORY", CollectionUtils.join(locationList,"@@@"));

		}

	}

	/**
	 * Uses the same keys as saveCurrentLocation; current_log holds the longitude.
	 */
	final void saveLocation(String address, double lat, double lng) {
		PrefsUtils.putString(thisActivity,"current_location",address);
		PrefsUtils.putString(thisActivity,"current_lat",String.valueOf(lat));
		PrefsUtils.putString(thisActivity,"current_log",String.valueOf(lng));
	}

	/**
	 * Reverses the stored oldest-first order so the newest location is listed first. Returns null,
	 * not an empty list, when the key is absent.
	 */
	private List loadHistory(){
		String locations = PrefsUtils.getString(thisActivity,"LOCATION_HISTORY",null);
		List locationList = null;
		if (null != locations) {
			locationList = CollectionUtils.arrayToList(locations.split("@@@"));
			Collections.reverse(locationList);
		}
		return locationList;  
	}

	/**
	 * Clears the stored string and the in-memory list the adapter shows, then hides the panel.
	 */
	private void clearHistory() {
		PrefsUtils.putString(thisActivity,"LOCATION_HISTORY", null);
		historyList.clear();
		historyAdapter.notifyDataSetChanged();
		historyListView.invalidate();
		this.historyLayout.setVisibility(View.GONE);
	}

	

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch(viewId){
			case R.id.tv_location_city:
				// Copies the located city into the city label and returns to the base panel.
				this.cityText.setText(this.locationCityText.getText().toString());
				this.baseLayout.setVisibility(View.VISIBLE);
				this.cityLayout.setVisibility(View.GONE);
				this.searchLayout.setVisibility(View.GONE);
				break;
			case R.id.tv_cur_location:
				
				// Sets LocationHelper.autoLocate before the current address and LocationHelper's
				// coordinates are saved.
				LocationHelper.autoLocate = true;
				String address = this.currentLocationText.getText().toString();
				PrefsUtils.putString(thisActivity,"current_location",address);
				saveCurrentLocation(address, LocationHelper.getLatitude(),
						LocationHelper.getLongitude());
				
				this.setResult(1);
				this.thisActivity.finish();
				break;
			case R.id.tv_clear_history:
				clearHistory();
				break;
			case R.id.tv_city:
				// Uses request code 1; the city screen answers with result 1 when a city is
				// chosen.
				startActivityForResult(new Intent(this, WChangeCityActivity.class), 1);
				break;
		}
	}

	/** A city chosen in WChangeCityActivity is this screen's result too. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any started screen that returns 1 also closes this
		// one with result 1.
		if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.thisActivity = this;
		setContentView(R.layout.w_location);
		initTopBar(R.id.top_bar);
		this.topBar.setTitle(R.string.title_select_location);
		initViews();
		// 初始化搜索模块，注册搜索事件监听
				poiSearch = PoiSearch.newInstance();
				
				poiSearchListener = new LocationPoiSearchListener(this);
				 poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
	}

}
