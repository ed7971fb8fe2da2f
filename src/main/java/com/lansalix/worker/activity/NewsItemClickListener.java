/*
 * Opens a tapped news item in WAssertHtmlActivity, passing its content_url as "url" along with its
 * title. When content_url is empty, nothing opens.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lansalix.core.util.StringUtil;

import org.json.JSONObject;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final WNewsActivity activity;

    NewsItemClickListener(WNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject news = activity.adapter.getNews(position);
        String targetUrl = news.optString("content_url");
        if (!StringUtil.isEmpty(targetUrl)) {
            Intent i = new Intent(activity.activity, WAssertHtmlActivity.class);
            i.putExtra("url", targetUrl);
            i.putExtra("title", news.optString("title"));
            activity.startActivity(i);
        }
    }

}
