// Stand-in for the Baidu map SDK's cloud search manager: the app only obtains the one instance.
package com.baidu.mapapi.cloud;

/**
 * No search methods here, unlike the Baidu SDK's localSearch and nearbySearch.
 */
public class CloudManager {
	private static CloudManager instance;

	private CloudManager() {
	}

	public static synchronized CloudManager getInstance() {
		if (instance == null) instance = new CloudManager();
		return instance;
	}
}
