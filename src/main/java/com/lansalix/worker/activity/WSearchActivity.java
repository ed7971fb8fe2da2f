/*
 * Lets a worker search jobs by keyword. Past searches are shown until a search runs; after that a
 * pull-to-refresh result list is shown. A search click saves the word to preferences, stores it in
 * keyword and sends a first-page request. Later pull-down and pull-up gestures go through
 * loadPage, which reuses that keyword. contentOffset is shared: requestSearch sends it as
 * startIndex, and appendResults moves it forward by each page's size. showResults redraws the list
 * from searchResults and ends the refresh, while appendResults adds a page and ends the load-more.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.HistoryAdapter;
import com.lansalix.worker.adapter.JobListAdapter;
import com.lansalix.worker.adapter.JobListListener;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.ZHBListView;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshLayout;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshListener;
import com.lansalix.core.util.CollectionUtils;
import com.lansalix.core.util.JsonUtils;
import com.lansalix.core.util.PrefsUtils;
import com.lansalix.core.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class WSearchActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshListener {
	private ImageView backButton;
	private HistoryAdapter historyAdapter;
	private ZHBListView searchListView;
	private JobListAdapter searchAdapter;
	FrameLayout historyLayout;
	EditText searchInput;
	String keyword;
	private ListView historyListView;
	private TextView clearHistoryView;
	PullToRefreshLayout refreshLayout;
	/**
	 * Every result held for the current search, in order; both showResults and appendResults build
	 * the list adapter over this array.
	 */
	JSONArray searchResults = new JSONArray();

	/**
	 * Preference key under which saveHistory writes and loadHistory reads the joined history
	 * string.
	 */
	private final String historyKey = "SEARCH_HISTORY";

	List<String> historyList = new ArrayList<String>();

	private final int refreshType = 1;// 刷新
	private final int loadMoreType = 2;// 加载更多

	/**
	 * Sends one request for a page of up to 10 results for content, with the current location. The
	 * start index comes from contentOffset: a refresh sets it to 0, and a load-more while it is
	 * still 0 first sets it to the number of results already held. Example: 10 results shown with
	 * offset 0, then a pull-up sends startIndex 10; appendResults with 10 more makes it 20, and
	 * the next pull-up sends 20 unchanged.
	 */
	final void requestSearch(int type, String content) {
		Bundle bundle = new Bundle();
		if (type == loadMoreType && contentOffset == 0) {
			contentOffset += searchResults.length();
		} else if (type == refreshType) {// a first page, of these or other words, starts at the first result
			contentOffset = 0;
		}
		bundle.putString("m", "search");
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("startIndex", String.valueOf(contentOffset));
		bundle.putString("querySize", String.valueOf(10));
		bundle.putString("content", content);
		// Coordinates are read when the request is built, so each page goes out with the location
		// at that moment.
		bundle.putString("latitude", String.valueOf(LocationHelper.getLatitude()));
		bundle.putString("longitude", String.valueOf(LocationHelper.getLongitude()));
		NetworkHttp.requestBundle(bundle, new SearchCallback(this,type));
	}

	/**
	 * Shared entry point for both pull gestures; both search with the stored keyword, which only a
	 * search click sets.
	 */
	private void loadPage(boolean refresh) {
		if (refresh) {
			if (contentOffset != 0) {
				contentOffset = 0;
			}
			requestSearch(refreshType, keyword);
		} else {
			requestSearch(loadMoreType, keyword);
		}
	}

	// History is kept as one string joined by "@@@", oldest first, at most 6 entries
	void saveHistory(String keyword) {
		String historyWords = PrefsUtils.getString(activity, historyKey, null);
		if (historyWords == null) {
			PrefsUtils.putString(activity, historyKey, keyword);
		} else {
			List historyWordList = CollectionUtils.arrayToList(historyWords
					.split("@@@"));
			// A repeated word is removed first so it is re-added at the end as the newest entry;
			// for example, a,b,c searched with a becomes b,c,a.
			if (historyWordList.contains(keyword)) {
				historyWordList.remove(keyword);
			}
			// With six words already stored, the oldest one at index 0 is dropped before adding,
			// so the count stays at six. The int literal selects remove by index, whereas
			// remove(keyword) above removes by value.
			if (historyWordList.size() >= 6) {
				historyWordList.remove(0);
			}
			historyWordList.add(keyword);
			PrefsUtils.putString(activity, historyKey,
					CollectionUtils.join(historyWordList, "@@@"));
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.et_search);
		historyLayout = (FrameLayout) findViewById(R.id.fl_history);
		clearHistoryView = (TextView) findViewById(R.id.tv_clear_history);
		clearHistoryView.setOnClickListener(this);
		historyListView = (ListView) findViewById(R.id.lv_history);
		TextView searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		searchListView = (ZHBListView) findViewById(R.id.lv_search_content);
		// loadHistory returns null when nothing is stored, and that hides the history panel;
		// otherwise the newest-first list is shown.
		historyList = loadHistory();
		if (historyList == null) {
			historyLayout.setVisibility(View.GONE);
		} else {
			historyLayout.setVisibility(View.VISIBLE);
			historyAdapter = new HistoryAdapter(activity, historyList);
			historyListView.setAdapter(historyAdapter);
			historyAdapter.notifyDataSetChanged();
			historyListView.invalidate();
		}
		historyListView.setOnItemClickListener(new SearchSuggestionClickListener(this));
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		searchListView.setNoDataView(R.layout.layout_no_data);
		searchListView.setLoadingView(R.layout.layout_loading);
		searchListView.setOnItemClickListener(new SearchResultClickListener(this));
	}

	/**
	 * Splits the stored string and reverses it so the most recent search comes first in the panel;
	 * returns null, not an empty list, when no history is stored.
	 */
	private List loadHistory() {
		List historyList = null;
		String historyWords = PrefsUtils.getString(activity, historyKey, null);
		if (historyWords != null) {
			historyList = CollectionUtils.arrayToList(historyWords.split("@@@"));
			Collections.reverse(historyList);
		}
		return historyList;
	}

	/**
	 * Clears the stored string, empties the list the adapter shows and hides the panel.
	 */
	private void clearHistory() {
		PrefsUtils.putString(activity, historyKey, null);
		historyList.clear();
		historyAdapter.notifyDataSetChanged();
		historyListView.invalidate();
		historyLayout.setVisibility(View.GONE);
	}

	/**
	 * Replaces the adapter with a new one over the whole searchResults array, then closes the
	 * pull-down refresh indicator.
	 */
	public void showResults() {		
		searchAdapter = new JobListAdapter(searchResults, getBaseContext());
		searchAdapter.setListener(resultListener);
		searchListView.setAdapter(searchAdapter);
		searchAdapter.notifyDataSetChanged();
		searchListView.invalidate();
		refreshLayout.finishRefresh(0);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		loadPage(true);
	}

	/**
	 * Adds a new page to the end of searchResults and moves contentOffset forward by its length so
	 * the next load-more starts after it. It then rebuilds the adapter over all results and closes
	 * the load-more indicator.
	 */
	public void appendResults(JSONArray array) {
		searchResults = JsonUtils.concat(searchResults, array);
		contentOffset += array.length();	
		searchAdapter = new JobListAdapter(searchResults, getBaseContext());
		searchAdapter.setListener(resultListener);
		searchListView.setAdapter(searchAdapter);
		searchAdapter.notifyDataSetChanged();
		searchListView.invalidate();	
		refreshLayout.finishLoadMore(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		loadPage(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_search:
			final String searchContent = searchInput.getText().toString()
					.trim();
			// Blank or whitespace-only input only shows a toast; nothing is saved or requested.
			if (StringUtil.isEmpty(searchContent)) {
				showToastById(R.string.search_content_not_null);
			} else {
				// The word is saved and kept in keyword before the request, so later pull gestures
				// page through the same search.
				saveHistory(searchContent);
				historyLayout.setVisibility(View.GONE);
				keyword = searchContent;
				requestSearch(refreshType, keyword);
				((InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE))).toggleSoftInput(
						0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.tv_clear_history:
			clearHistory();
			break;
		default:
			break;
		}
	}

	Handler handler = new SearchHandler(this);

	
	/**
	 * Given to every result adapter that showResults and appendResults create.
	 */
	private JobListListener resultListener = new SearchItemListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_search);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
