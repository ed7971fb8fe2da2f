/*
 * Drives the location screen's place search as the user types. Every edit shows baseLayout and
 * hides cityLayout. Blank input then hides searchLayout. Otherwise searchLayout is shown and a POI
 * search runs through the shared static poiSearch, in the city named by cityText.
 */
package com.lansalix.worker.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

/**
 * @类描述：搜索框文本变化监听器，在当前城市内搜索输入的地点
 */
class SearchTextWatcher implements TextWatcher {

	final WLocationActivity activity;

	SearchTextWatcher(WLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming first means input made only of spaces, such as "  ", counts as empty and starts
		// no search.
		String keyword = s.toString().trim();
		activity.baseLayout.setVisibility(View.VISIBLE);
		activity.cityLayout.setVisibility(View.GONE);
		if (keyword.length() == 0) {
			activity.searchLayout.setVisibility(View.GONE);
			return;
		}
		activity.searchLayout.setVisibility(View.VISIBLE);
		// 结果由LocationPoiSearchListener显示
		WLocationActivity.poiSearch.searchInCity(new PoiCitySearchOption()
				.city(activity.cityText.getText().toString()).keyword(keyword));
	}
}
