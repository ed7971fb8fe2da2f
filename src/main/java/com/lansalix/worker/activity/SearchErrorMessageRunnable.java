/*
 * After a search transport error, ends both the refresh and load-more states on the UI thread and
 * shows the message handed in by SearchCallback.
 */
package com.lansalix.worker.activity;

class SearchErrorMessageRunnable implements Runnable {

    final SearchCallback owner;
    final String message;

    SearchErrorMessageRunnable(SearchCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.activity.refreshLayout.finishRefresh(0);
        owner.activity.refreshLayout.finishLoadMore(0);
        owner.activity.showToast(message);
    }
}
