/*
 * Shows a back-end web page of a shop's records inside a WebView fragment. newInstance stores the
 * Shop in the arguments under its class name. onCreateView reads it back and builds the address
 * from the settings' base URL, the shop id, the session id and the c_s value.
 */
package com.selnovia.wanyemarket.ui.hive.exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.settings.AppSettings;

/**
 * The shop's withdraw record page, the one Tx's menu opens.
 */
public class RecordFragment extends Fragment {

    /**
     * Use this factory, because onCreateView reads the Shop from the arguments, and a plainly
     * constructed fragment has none.
     */
    public static RecordFragment newInstance(Shop shop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Shop.class.getName(), shop);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view itself is cast, so activity_browser must have a WebView as its
        // root.
        WebView webView = (WebView) inflater.inflate(R.layout.activity_browser, container, false);
        Shop shop = (Shop) getArguments().getSerializable(Shop.class.getName());
        AppSettings settings = AppSettings.getInstance();
        webView.loadUrl(settings.getBaseUrl() + "yh_yj_zh_jy_1_0.html?id=" + shop.getId()
                + "&sid=" + settings.getSessionId() + "&c_s=" + settings.getCs());
        return webView;
    }
}
