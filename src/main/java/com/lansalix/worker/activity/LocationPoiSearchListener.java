/*
 * Fills the location screen's search list from Baidu POI search results. A result with a POI list
 * replaces searchResults and sets a new PoiAddressAdapter on searchListView. A result without a
 * list empties the current one. RESULT_NOT_FOUND leaves everything unchanged.
 */
package com.lansalix.worker.activity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.lansalix.worker.adapter.PoiAddressAdapter;

import java.util.List;

/**
 * @类描述：地点搜索监听器
 */
class LocationPoiSearchListener implements OnGetPoiSearchResultListener {

	final WLocationActivity activity;
	
	LocationPoiSearchListener(WLocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
        }
    }

	@Override
	public void onGetPoiResult(PoiResult result) {
	    if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
	        // 未匹配到任何结果
	    } else {
	        List<PoiInfo> list = result.getAllPoi();
	        if (list != null) {
	            // The adapter holds this same list object, so clearing it later and calling
	            // notifyDataSetChanged empties the visible list.
	            activity.searchResults = list;
	            activity.searchAdapter = new PoiAddressAdapter(activity.thisActivity, activity.searchResults);
	            activity.searchListView.setAdapter(activity.searchAdapter);
	        } else {
	            // 没有查询到结果
	            if (activity.searchAdapter != null && activity.searchResults != null && activity.searchResults.size() > 0) {
	                activity.searchResults.clear();
	                activity.searchAdapter.notifyDataSetChanged();
	                activity.searchListView.invalidate();
	            }
	        }
	    }
	}
}
