/*
 * Puts a news title into MainJobFragment's news bar. MainNewsCallback builds it and runs it
 * through runOnUiThread, because views may only change on the UI thread.
 */
package com.lansalix.worker.fragment;

import android.view.View;

class MainNewsTitleTask implements Runnable {
    final MainNewsCallback parent;
    final String title;

    MainNewsTitleTask(MainNewsCallback parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    @Override
    public void run() {
        // The news bar is revealed together with its title, so this path never shows it empty.
        parent.fragment.newsLayout.setVisibility(View.VISIBLE);
        parent.fragment.newsText.setText(title);
    }
}
