package com.telvalix.xiazmsmarttip.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.telvalix.xiazmsmarttip.R;

/**
 * Shows the page of the "url" extra under a title bar with the "title" extra.
 */
public class RemindWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_activity_web_view);
        setBackTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.id_webview);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
