package com.lansalix.worker.fragment;

import android.view.View;

class MainJobTitleUpdateTask implements Runnable {
    final MainJobTitleCallback parent;
    final String title;

    MainJobTitleUpdateTask(MainJobTitleCallback parent, String title) {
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
