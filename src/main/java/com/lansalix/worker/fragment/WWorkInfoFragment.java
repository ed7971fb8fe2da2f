/*
 * Builds the home tab and keeps it supplied from the server. Each request goes through NetworkHttp
 * with a callback that never touches views. The callbacks post messages to WorkInfoHandler, which
 * then calls showJobs, appendJobs or showBanners on the handler's looper. The banner pager moves
 * on its own by means of a single-thread scheduler whose BannerAutoScrollTask posts message 999.
 * showBanners and onStart start that scheduler, and showBanners and onStop stop it. The list
 * reloads on start when tab slot 0 asks for it, after a place is chosen, and when the user pulls.
 */
package com.lansalix.worker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lansalix.core.util.JsonUtils;
import com.lansalix.core.util.PrefsUtils;
import com.lansalix.core.util.ResourceUtil;
import com.lansalix.core.util.StringUtil;
import com.lansalix.core.util.TimeUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.activity.WAssertHtmlActivity;
import com.lansalix.worker.activity.WLocationActivity;
import com.lansalix.worker.activity.WSearchActivity;
import com.lansalix.worker.adapter.BannerPagerAdapter;
import com.lansalix.worker.adapter.JobListAdapter;
import com.lansalix.worker.adapter.JobListListener;
import com.lansalix.worker.adapter.OnItemClickListener;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.BannerItem;
import com.lansalix.worker.widget.TopBar;
import com.lansalix.worker.widget.ZHBListView;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshLayout;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home tab: the latest news as auto-scrolling banners, the trade entries (MainJobFragment), the
 * shortcuts (MainOptFragment) and the recommended jobs, refreshed by pulling down and paged by
 * pulling up.
 */
@SuppressLint("HandlerLeak")
public class WWorkInfoFragment extends Fragment implements PullToRefreshListener,
		OnItemClickListener, View.OnClickListener {
	private View rootView;
	private TopBar topBar;

	// 轮播图
	ViewPager bannerPager;
	/**
	 * After showBanners these show the first banner's title and date.
	 */
	TextView titleView;
	TextView dateView;
	private LinearLayout dotLayout;
	/**
	 * These three lists are indexed alike: entry i of each belongs to news item i. showBanners
	 * clears and refills all of them together.
	 */
	List<BannerItem> banners = new ArrayList<BannerItem>();
	List<ImageView> bannerViews = new ArrayList<ImageView>();
	List<View> dotViews = new ArrayList<View>();
	// 轮播的资讯，点击时取 content_url
	private JSONArray bannerNews = new JSONArray();
	/**
	 * WorkInfoHandler reads this on message 999 to move the pager, and showBanners resets it to 0
	 * for each new set.
	 */
	int currentPage = 0;
	/**
	 * This is non-null exactly while auto-scroll is running, and startAutoScroll relies on that to
	 * avoid starting a second timer.
	 */
	private ScheduledExecutorService scrollExecutor;
	// 轮播间隔（秒）
	private final int scrollSeconds = 4;

	// 推荐列表
	PullToRefreshLayout refreshLayout;
	ZHBListView listView;
	JobListAdapter workAdapter;
	/**
	 * Holds every row shown so far. Its length is the startIndex of the next page, so it must hold
	 * exactly the rows that were loaded.
	 */
	JSONArray jobs = new JSONArray();
	// 每页条数
	private final int pageSize = 10;

	/**
	 * WorkInfoHandler relies on the no-argument Handler constructor, so its messages run on the
	 * looper of the thread that creates this fragment.
	 */
	Handler handler = new WorkInfoHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches rootView to the container.
		rootView = inflater.inflate(R.layout.w_work_info, container, false);
		// 顶部栏
		topBar = (TopBar) rootView.findViewById(R.id.top_bar);
		topBar.setTitle(R.string.app_name);
		// Left the place the job lists ask for, which opens the location screen; right the search.
		topBar.setBack(placeName());
		topBar.showTool();
		topBar.setTextToolContent(R.string.search);
		// The fragment listens to the whole TopBar, and onClick tells the back view and the tool
		// view apart by their ids.
		topBar.setOnClickListener(this);

		bannerPager = (ViewPager) rootView.findViewById(R.id.vp_banner);
		titleView = (TextView) rootView.findViewById(R.id.tv_banner_title);
		dateView = (TextView) rootView.findViewById(R.id.tv_banner_date);
		dotLayout = (LinearLayout) rootView.findViewById(R.id.ll_dots);

		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		listView = (ZHBListView) rootView.findViewById(R.id.lv_works);
		listView.setNoDataView(R.layout.layout_no_data);
		listView.setLoadingView(R.layout.layout_loading);
		// Taps on list rows go to WorkItemClickListener. Banner taps are a separate path that
		// arrives in onItemClick.
		listView.setOnItemClickListener(new WorkItemClickListener(this));

		// 行业入口和快捷入口
		getChildFragmentManager().beginTransaction()
				.replace(R.id.fl_main_jobs, new MainJobFragment())
				.replace(R.id.fl_main_opt, new MainOptFragment())
				.commit();

		// Only the banners load here. The job list is left to onStart, which loads it because
		// workAdapter is still null, so it is not requested twice.
		loadBanners();
		return rootView;
	}

	/**
	 * The latest five news items, answered through BannerLoadCallback.
	 */
	private void loadBanners() {
		Bundle params = new Bundle();
		// startIndex 0 with querySize 5 asks for the first five items, and userType is 1 as in
		// jobParams.
		params.putString("m", "getNews");
		params.putString("userType", String.valueOf(1));
		params.putString("startIndex", String.valueOf(0));
		params.putString("querySize", String.valueOf(5));
		// BannerLoadCallback drops failed or empty answers. Without any banners the pager stays
		// empty, and startAutoScroll never starts.
		NetworkHttp.requestBundle(params, new BannerLoadCallback(this));
	}

	/** The saved place, or the default city when none has been saved. */
	private String city() {
		// The value may be a bare city name or the "@@"-joined place. jobParams sends the whole
		// value as "city", separators included.
		return PrefsUtils.getString(getActivity(), "current_location",
				ResourceUtil.getString(getActivity(), R.string.zhengzhou));
	}

	/** A place found on the map is saved as "name@@longitude@@latitude@@address": its name shows. */
	private String placeName() {
		// split keeps the whole string at index 0 when there is no "@@", so a bare city comes back
		// unchanged. For example, "A@@1@@2@@B" gives "A".
		return city().split("@@")[0];
	}

	@Override
	public void onClick(View v) {
		// Request code 1 is never checked: onActivityResult reacts only to result code 1.
		if (v.getId() == R.id.top_bar_back) {
			startActivityForResult(new Intent(getActivity(), WLocationActivity.class), 1);
		} else if (v.getId() == R.id.top_bar_tool) {
			startActivity(new Intent(getActivity(), WSearchActivity.class));
		}
	}

	/** A place or city chosen (result 1) is shown and the list reloads for it. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes, a cancel included, leave both the place and the list as they were.
		if (resultCode == 1) {
			topBar.setBack(placeName());
			// loadJobs reads the place again through city(), so the new place goes out with the
			// request.
			loadJobs();
		}
	}

	/**
	 * The same request as the recommended tab of WOrderFragment. userType is always 1, because
	 * guests see this tab too.
	 */
	private Bundle jobParams(int startIndex) {
		Bundle params = new Bundle();
		params.putString("m", "getMessage");
		params.putString("userType", String.valueOf(1));
		params.putString("startIndex", String.valueOf(startIndex));
		// Each request asks for pageSize rows. onLoadMore moves startIndex by the rows already
		// held, so with 20 rows held it sends startIndex 20.
		params.putString("querySize", String.valueOf(pageSize));
		params.putString("city", city());
		// The coordinates are read from LocationHelper at the time of the call, so every page
		// carries the latest known position.
		params.putString("latitude",
				String.valueOf(LocationHelper.getLatitude()));
		params.putString("longitude",
				String.valueOf(LocationHelper.getLongitude()));
		return params;
	}

	/**
	 * Loads the first page, answered through WorkInfoDataCallback (273/274/275).
	 */
	private void loadJobs() {
		// Unlike the pull paths, this uses WorkInfoDataCallback, whose rows receive
		// WorkInfoItemListener.
		NetworkHttp.requestBundle(jobParams(0), new WorkInfoDataCallback(this));
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A pull always starts again from index 0, and WorkInfoHandler replaces the rows under
		// what 1.
		NetworkHttp.requestBundle(jobParams(0), new RecommendListCallback(this, 1));
	}

	/**
	 * Under what 2, WorkInfoHandler appends the page, or only closes the footer when the page is
	 * empty.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// The next page starts after the rows already shown.
		NetworkHttp.requestBundle(jobParams(jobs.length()), new RecommendListCallback(this, 2));
	}

	/**
	 * Replaces the rows and closes the pull-down header.
	 */
	void showJobs(JSONArray result, JobListListener listener) {
		// result itself becomes jobs, and appendJobs later concatenates new pages onto it.
		jobs = result;
		// A fresh adapter is built and set each time, so the listener given here replaces the one
		// used before.
		workAdapter = new JobListAdapter(jobs, getActivity(), 1);
		workAdapter.setListener(listener);
		listView.setAdapter(workAdapter);
		workAdapter.notifyDataSetChanged();
		listView.invalidate();
		// finishRefresh runs even when the load came from onStart or from a place change, where no
		// header is open.
		refreshLayout.finishRefresh(0);
	}

	/**
	 * Adds a page after the rows and closes the load-more footer.
	 */
	void appendJobs(JSONArray result) {
		// For example, 10 rows held plus a page of 10 make 20, which becomes the next startIndex.
		jobs = JsonUtils.concat(jobs, result);
		workAdapter = new JobListAdapter(jobs, getActivity(), 1);
		// Appended lists always get WorkInfoRefreshItemListener, whatever listener showJobs used
		// last.
		workAdapter.setListener(new WorkInfoRefreshItemListener(this));
		listView.setAdapter(workAdapter);
		workAdapter.notifyDataSetChanged();
		listView.invalidate();
		refreshLayout.finishLoadMore(0);
	}

	/**
	 * One banner, image and dot per news item; the first is shown with its title and date.
	 */
	void showBanners(JSONArray news) {
		// The old timer is stopped first so that it cannot move the pager while the pages are
		// rebuilt. startAutoScroll at the end starts a new one.
		stopAutoScroll();
		bannerNews = news;
		banners.clear();
		bannerViews.clear();
		dotViews.clear();
		dotLayout.removeAllViews();
		// This converts 6 dp to pixels. At density 2.0 it gives 12 px dots, each with a 6 px left
		// margin.
		int dotSize = (int) (6 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < news.length(); i++) {
			JSONObject item = news.optJSONObject(i);
			// create_time is formatted through TimeUtils.formatDate, and image_url is resolved
			// through AppConfig.resolveImageUrl before use.
			BannerItem banner = new BannerItem(item.optString("title"),
					TimeUtils.formatDate(item.optLong("create_time")),
					AppConfig.resolveImageUrl(item.optString("image_url")));
			banners.add(banner);

			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(banner.getImageUrl(), imageView);
			bannerViews.add(imageView);

			View dot = new View(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			params.leftMargin = dotSize / 2;
			// Only dot 0 starts focused, which matches currentPage being reset to 0.
			dot.setBackgroundResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
			dotLayout.addView(dot, params);
			dotViews.add(dot);
		}
		currentPage = 0;
		BannerPagerAdapter adapter = new BannerPagerAdapter(banners, bannerViews, getActivity());
		adapter.setOnBannerClickListener(this);
		bannerPager.setAdapter(adapter);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		// banners.get(0) needs at least one item, and BannerLoadCallback sends only arrays that
		// are not empty.
		titleView.setText(banners.get(0).getTitle());
		dateView.setText(banners.get(0).getDate());
		startAutoScroll();
	}

	/**
	 * A banner opens its news page, as the news list does.
	 */
	@Override
	public void onItemClick(int position) {
		// position indexes bannerNews, which holds the items in the same order as the pager's
		// pages.
		JSONObject news = bannerNews.optJSONObject(position);
		String targetUrl = news.optString("content_url");
		// A banner with no content_url does nothing when tapped.
		if (!StringUtil.isEmpty(targetUrl)) {
			Intent intent = new Intent(getActivity(), WAssertHtmlActivity.class);
			intent.putExtra("url", targetUrl);
			intent.putExtra("title", news.optString("title"));
			startActivity(intent);
		}
	}

	/**
	 * BannerAutoScrollTask needs at least one banner, so scrolling starts only once they exist.
	 */
	private void startAutoScroll() {
		if (scrollExecutor != null || bannerViews.isEmpty()) {
			return;
		}
		scrollExecutor = Executors.newSingleThreadScheduledExecutor();
		// The first move comes scrollSeconds (4) after the start and then one every 4 seconds. The
		// task runs on the executor's thread, so it has to go through the handler to reach the
		// pager.
		scrollExecutor.scheduleAtFixedRate(new BannerAutoScrollTask(this),
				scrollSeconds, scrollSeconds, TimeUnit.SECONDS);
	}

	private void stopAutoScroll() {
		if (scrollExecutor != null) {
			// shutdown cancels the periodic runs, and clearing the field lets startAutoScroll
			// create a new executor next time.
			scrollExecutor.shutdown();
			scrollExecutor = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Slot 0 of tabRefreshFlags belongs to this tab: the list is loaded on start while it is
		// set (first start, login, logout) or while this instance has shown none, and the flag
		// is cleared once the load is sent.
		if (AppConstants.tabRefreshFlags[0] || workAdapter == null) {
			loadJobs();
			AppConstants.tabRefreshFlags[0] = false;
		}
		// This resumes scrolling after onStop, and it does nothing until banners have arrived.
		startAutoScroll();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping here keeps the timer from posting 999 messages while the tab is not visible.
		stopAutoScroll();
	}
}
