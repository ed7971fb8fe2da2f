// Stand-in for the Baidu map SDK's map view: a plain View (inflated from XML) that owns one BaiduMap,
// which keeps what the app puts on the map. Nothing is drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();
	private boolean zoomControlsShown = true;
	private boolean scaleControlShown;
	private boolean paused;

	/**
	 * Only the XML constructor; the Baidu SDK also offers MapView(Context).
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControlsShown = show;
	}

	public void showScaleControl(boolean show) {
		scaleControlShown = show;
	}

	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	/** Releases the map: its overlays and info window are dropped. */
	public void onDestroy() {
		map.clear();
	}
}
