/*
 * Stops both the refresh and the load-more indicators of the concern list on the UI thread after
 * ConcernRequestCallback.onError.
 */
package com.lansalix.worker.activity;

class ConcernRefreshRunnable implements Runnable {
	final ConcernRequestCallback owner;

	ConcernRefreshRunnable(ConcernRequestCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.refreshLayout.finishRefresh(0);
		owner.activity.refreshLayout.finishLoadMore(0);
	}
}
