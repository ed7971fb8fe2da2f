/*
 * Shows a route on a Baidu map from the device's last known place to a destination passed in the
 * "address", "lng", "lat" and "city" extras. initViews reads the extras, draws a destination
 * marker and text labels, builds fixed start and end plan nodes, and starts a walking search. The
 * drive, transit and walk buttons call SearchButtonProcess, which clears the map, starts a new
 * search, posts the mode number 1 to 3 to the handler, and redraws the labels. Results come back
 * in the onGet*RouteResult callbacks, which keep the first route line and draw it as an overlay.
 * buildRouteDetail later turns that line into step lists, and the MapView follows the activity
 * lifecycle.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lansalix.core.util.StringUtil;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.RouteDetailAdapter;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.widget.DrivingLineOverlay;
import com.lansalix.worker.widget.MapRouteOverlay;
import com.lansalix.worker.widget.TransitLineOverlay;
import com.lansalix.worker.widget.WalkingLineOverlay;

import java.util.ArrayList;
import java.util.List;

public class WMapRouteActivity extends BaseActivity implements
		OnMapClickListener, OnGetRoutePlanResultListener {

	MapView mapView = null;

	BaiduMap baiduMap = null;

	/**
	 * Created in initViews and released in onDestroy; every search reports back to this activity.
	 */
	RoutePlanSearch routeSearch = null;

	private LocationMode locationMode;
	private BitmapDescriptor locationIcon;
	private LinearLayout routeLayout;
	private LinearLayout detailLayout;
	private LinearLayout titleLayout;
	ListView detailList;
	/**
	 * Built together with positions, so an entry at index i in each list describes the same point.
	 */
	List<String> addresses;
	List<LatLng> positions;
	RouteDetailAdapter routeDetailAdapter;
	boolean detailShown = false;
	TextView titleText = null;

	private String address = "";
	private double longitude = 0;
	private double latitude = 0;
	private String city = "";
	/**
	 * Starts at 3 to match the walking search that initViews runs; the callbacks set it to 1 for
	 * driving, 2 for transit and 3 for walking.
	 */
	int routeType = 3;
	/**
	 * Tracks whether the detail panel is open, so the back key can close it.
	 */
	boolean detailVisible = false;

	private void initViews() {
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_route);

		final Intent intent = this.getIntent();
		this.address = intent.getStringExtra("address");
		// The "lng" and "lat" extras must be present and numeric, or parseDouble throws and
		// onCreate fails.
		this.longitude = Double.parseDouble(intent.getStringExtra("lng"));
		this.latitude = Double.parseDouble(intent.getStringExtra("lat"));
		this.city = intent.getStringExtra("city");

		driveButton = (Button) findViewById(R.id.btn_drive);
		transitButton = (Button) findViewById(R.id.btn_transit);
		walkButton = (Button) findViewById(R.id.btn_walk);

		detailLayout = (LinearLayout) this.findViewById(R.id.ll_route_detail);
		detailList = (ListView) findViewById(R.id.lv_route_detail);
		routeLayout = (LinearLayout) findViewById(R.id.ll_detail);
		routeLayout.setOnClickListener(new RouteSearchClickListener(this));
		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		titleLayout.setOnClickListener(new RouteClearClickListener(this));
		detailList.setOnItemClickListener(new RouteItemClickListener(this));

		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();

		locationMode = LocationMode.NORMAL;

		mapView.showZoomControls(false);
		mapView.showScaleControl(true);

		// A value of 0 means no coordinates, so the marker is drawn only when both values are
		// non-zero.
		if (latitude != 0 && longitude != 0) {
			destLatLng = new LatLng(latitude, longitude);
			BitmapDescriptor bdA = BitmapDescriptorFactory
					.fromResource(R.drawable.tran_bg);
			MarkerOptions ooA = new MarkerOptions().position(destLatLng)
					.icon(bdA);
			baiduMap.addOverlay(ooA);
		}

		MyLocationConfiguration config = new MyLocationConfiguration(
				locationMode, true, locationIcon);
		baiduMap.setMyLocationConfigeration(config);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMapClickListener(this);

		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);

		// Both ends are given by city and place name, not by coordinates, and are reused by every
		// later search.
		startNode = PlanNode.withCityNameAndPlaceName(
				LocationHelper.getCity(),
				LocationHelper.getLastLocationName());
		endNode = PlanNode.withCityNameAndPlaceName(city, address);
		this.addPlaceOverlays();
		routeSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode)
				.to(endNode));
	}

	/**
	 * Selected buttons get a white label on the selected background, and all others get the normal
	 * text colour.
	 */
	private void setButtonSelected(Button b, boolean selected) {
		if (selected) {
			b.setBackgroundResource(R.drawable.bg_map_select);
			b.setTextColor(getResources().getColor(R.color.white));
		} else {
			b.setBackgroundResource(R.drawable.bg_map_no_select);
			b.setTextColor(getResources().getColor(R.color.text_color));
		}
	}

	/**
	 * Starts the in or out animation and then sets the visibility, using the activity context that
	 * BaseActivity provides.
	 */
	void showDetail(boolean visible) {
		if (visible) {
			detailLayout.startAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.route_detail_in));
			detailLayout.setVisibility(View.VISIBLE);
		} else {
			detailLayout.startAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.route_detail_out));
			detailLayout.setVisibility(View.GONE);
		}
	}

	final void setTabSelected(boolean driveSelected, boolean transitSelected, boolean walkSelected) {
		setButtonSelected(driveButton, driveSelected);
		setButtonSelected(transitButton, transitSelected);
		setButtonSelected(walkButton, walkSelected);
	}

	/**
	 * Draws the destination label only when coordinates were given, and the device label only when
	 * a last location name exists. Callers run this after baiduMap.clear() because clearing
	 * removes these labels.
	 */
	private void addPlaceOverlays() {
		if (latitude != 0 && longitude != 0) {
			LatLng position = new LatLng(latitude, longitude);
			TextOptions text = new TextOptions()
					.bgColor(getResources().getColor(R.color.blue)).fontSize(30)
					.fontColor(getResources().getColor(R.color.white))
					.text(this.address).rotate(0).position(position);
			baiduMap.addOverlay(text);
		}
		if (!StringUtil.isBlank(LocationHelper
				.getLastLocationName())) {
			LatLng myPosition = new LatLng(
					LocationHelper.getLatitude(),
					LocationHelper.getLongitude());
			TextOptions text2 = new TextOptions()
					.bgColor(getResources().getColor(R.color.blue)).fontSize(30)
					.fontColor(getResources().getColor(R.color.white))
					.text(LocationHelper.getLastLocationName())
					.rotate(0).position(myPosition);
			baiduMap.addOverlay(text2);
		}
	}

	/**
	 * Rebuilds both lists on every call, and leaves them empty when no route line has arrived. A
	 * walking route with 3 steps gives 5 entries: the start place, the 3 step entrances with their
	 * instructions, and then the destination address. Steps of any other type are skipped, and the
	 * lists stay aligned because both are appended together.
	 */
	final void buildRouteDetail() {
		this.positions = new ArrayList();
		this.addresses = new ArrayList();

		if ((routeLine != null) && (routeLine.getAllStep() != null)) {
			LatLng startPosition = new LatLng(LocationHelper
					.getLatitude(), LocationHelper.getLongitude());

			this.addresses.add(LocationHelper
					.getLastLocationName());
			this.positions.add(startPosition);

			for (int i = 0; i < this.routeLine.getAllStep().size(); i += 1) {
				Object step = this.routeLine.getAllStep().get(i);
				if (step instanceof DrivingRouteLine.DrivingStep) {
					this.positions
							.add(((DrivingRouteLine.DrivingStep) step)
									.getEntrance().getLocation());
					this.addresses
							.add(((DrivingRouteLine.DrivingStep) step)
									.getInstructions());
				} else if (step instanceof WalkingRouteLine.WalkingStep) {
					this.positions
							.add(((WalkingRouteLine.WalkingStep) step)
									.getEntrance().getLocation());
					this.addresses
							.add(((WalkingRouteLine.WalkingStep) step)
									.getInstructions());
				} else if (step instanceof TransitRouteLine.TransitStep) {
					this.positions
							.add(((TransitRouteLine.TransitStep) step)
									.getEntrance().getLocation());
					this.addresses
							.add(((TransitRouteLine.TransitStep) step)
									.getInstructions());
				}
			}

			LatLng endPosition = new LatLng(latitude, longitude);
			this.addresses.add(this.address);
			this.positions.add(endPosition);
		}
	}

	public void SearchButtonProcess(View v) {
		// Clearing also removes the destination marker from initViews, and addPlaceOverlays puts
		// back only the text labels.
		routeLine = null;
		baiduMap.clear();

		if (v.getId() == R.id.btn_drive) {
			this.routeSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(startNode).to(endNode));
			// Posts the same mode number that the matching result callback stores in routeType.
			this.handler.sendEmptyMessage(1);
			this.addPlaceOverlays();
		} else if (v.getId() == R.id.btn_transit) {
			this.routeSearch.transitSearch((new TransitRoutePlanOption())
					.from(startNode).city(LocationHelper.getCity()).to(endNode));
			this.handler.sendEmptyMessage(2);
			this.addPlaceOverlays();
		} else if (v.getId() == R.id.btn_walk) {
			this.routeSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(startNode).to(endNode));
			this.handler.sendEmptyMessage(3);
			this.addPlaceOverlays();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.w_routeplan);

		this.initViews();
	}

	@Override
	protected void onDestroy() {
		// Turns GPS off through LocationHelper, then releases the search and the map view before
		// the base teardown.
		LocationHelper.setGpsEnabled(false);
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Any error, including an ambiguous address, gives the same "not found" toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		// A null or ambiguous result stops here. Any other error still sets routeType but draws
		// nothing.
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		} else {
			this.routeType = 1;
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Only the first route line offered is kept and drawn.
				routeLine = result.getRouteLines().get(0);
				DrivingLineOverlay overlay = new DrivingRouteOverlay(this, baiduMap);
				routeOverlay = overlay;
				// Marker taps on the map are handled by this route overlay.
				baiduMap.setOnMarkerClickListener(overlay);
				overlay.setRoute(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToRoute();
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		} else {
			this.routeType = 2;
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				routeLine = result.getRouteLines().get(0);
				TransitLineOverlay overlay = new TransitRouteOverlay(this, baiduMap);
				baiduMap.setOnMarkerClickListener(overlay);
				routeOverlay = overlay;
				overlay.setRoute(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToRoute();
			}
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		} else {
			this.routeType = 3;
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				routeLine = result.getRouteLines().get(0);
				WalkingLineOverlay overlay = new WalkingRouteOverlay(this, baiduMap);
				baiduMap.setOnMarkerClickListener(overlay);
				routeOverlay = overlay;
				overlay.setRoute(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToRoute();
			}
		}
	}

	/**
	 * The first back press closes the open detail panel, and only a later press reaches the base
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && detailVisible) {
			detailVisible = false;
			this.showDetail(detailVisible);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onMapClick(LatLng point) {
		// A tap on the map closes any open info window.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returns false, so POI taps are left unhandled here.
		return false;
	}

	@Override
	protected void onPause() {
		// The MapView is paused before the base onPause, and in onResume it resumes before the
		// base onResume.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	private PlanNode startNode;

	private PlanNode endNode;

	/**
	 * Set by the result callbacks and reset to null when a new search starts, so it always holds
	 * the most recent successful route.
	 */
	RouteLine routeLine = null;

	MapRouteOverlay routeOverlay = null;

	private Button driveButton;

	private Button transitButton;

	private Button walkButton;

	private Handler handler = new RouteHandler(this);

	private LatLng destLatLng;
}
