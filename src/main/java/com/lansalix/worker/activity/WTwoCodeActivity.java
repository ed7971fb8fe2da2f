/*
 * Shows the worker app's share screen, where tapping the share text opens the system share sheet
 * with a download message.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;

/**
 * 工人端二维码界面 分享App
 */
public class WTwoCodeActivity extends BaseActivity {
    private TextView shareText;
    
    private void initViews() {
        shareText = (TextView)findViewById(R.id.tv_share);
        shareText.setOnClickListener(new ShareClickListener(this));
    }
    
    /**
     * 分享下载地址
     */
    final void shareApp() {
        // Sends plain text through ACTION_SEND inside a chooser, so the user picks the target app.
        // The text comes from the SHARE_WORKER config entry, with a built-in message as the
        // fallback.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                AppConfig.getConfig("SHARE_WORKER",
                        "快工App下载地址: http://203.0.113.10:9080/apk/download_worker.html"));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_two_code);
        initTopBar(R.id.top_bar);
        topBar.setTitle(R.string.two_dimension_code);
        initViews();
    }
    
}
