// Stand-in for the Baidu map SDK's place search: the details of one place, which the app never asks
// for (the listener interface names it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
