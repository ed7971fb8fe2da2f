// Stand-in for the Baidu map SDK's geocoding: the answer to a forward geocode, which the app never
// asks for (the listener interface names it).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
