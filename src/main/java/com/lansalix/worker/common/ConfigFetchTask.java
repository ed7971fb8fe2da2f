/*
 * Runnable, queued by fetchConfig, that fetches the remote config JSON and routes it to
 * ConfigCallback.
 */
package com.lansalix.worker.common;

final class ConfigFetchTask implements Runnable {
	@Override
	public void run() {
		NetworkHttp.fetchJson(AppConfig.serverUrl("http://203.0.113.10:8080/calfserver/appconfig.json"), 
				new ConfigCallback());
	}
}
