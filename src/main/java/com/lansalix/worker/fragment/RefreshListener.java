/*
 * Connects the wallet's SwipeRefreshLayout to WWalletFragment.loadWallet and keeps no state
 * besides the fragment.
 */
package com.lansalix.worker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the wallet down requests it again with action 2; WalletHandler ends the spinner.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WWalletFragment fragment;

    RefreshListener(WWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadWallet(2);
    }
}
