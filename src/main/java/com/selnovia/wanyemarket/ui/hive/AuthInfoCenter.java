/*
 * Screen that reads the Shop and the auth type from its intent, with both extras keyed by class
 * names.
 */
package com.selnovia.wanyemarket.ui.hive;

import android.os.Bundle;

import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.ui.PlainScreen;

/**
 * The shop's authentication; the auth type 0 opens the real-name step, 1 the bank step.
 */
public class AuthInfoCenter extends PlainScreen {

    Shop shop;
    int authType;

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        shop = (Shop) getIntent().getSerializableExtra(Shop.class.getName());
        // A missing extra gives 0, so the real-name step is the default.
        authType = getIntent().getIntExtra(AuthInfoCenter.class.getName(), 0);
    }
}
