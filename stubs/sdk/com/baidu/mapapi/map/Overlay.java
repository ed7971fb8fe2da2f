// Stand-in for the Baidu map SDK: something put on the map by BaiduMap.addOverlay (a Marker, Text
// or Polyline).
package com.baidu.mapapi.map;

/**
 * Empty here; the Baidu SDK's Overlay has remove() and setVisible.
 */
public abstract class Overlay {
}
