/*
 * Its setup turns on back navigation, sets the toolbar title from the TITLE extra, and loads the
 * URL extra, appended to the settings' base URL, into the layout's webView.
 */
package com.selnovia.wanyemarket.ui.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.settings.AppSettings;
import com.selnovia.wanyemarket.ui.Base;

/**
 * Shows the page of the back end at URL (relative to the base URL) under TITLE.
 */
public class IBrowser extends Base {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        setToolbarTitle(getIntent().getStringExtra("TITLE"));
        ((WebView) findViewById(R.id.webView)).loadUrl(AppSettings.getInstance().getBaseUrl() + getIntent().getStringExtra("URL"));
    }
}
