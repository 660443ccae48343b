/*
 * Gives subclasses a shared frame layout and the up button; they add content in their own initPage
 * after calling this one.
 */
package com.selnovia.wanyemarket.ui;

import android.os.Bundle;

import com.selnovia.wanyemarket.R;

/**
 * A screen that the app only opens: titled from the manifest, it keeps what its caller hands it.
 */
public abstract class PlainScreen extends Base {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
    }
}
