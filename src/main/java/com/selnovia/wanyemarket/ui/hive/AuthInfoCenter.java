package com.selnovia.wanyemarket.ui.hive;

import android.os.Bundle;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.ui.Base;

/**
 * The shop's authentication; the auth type 0 opens the real-name step, 1 the bank step.
 */
public class AuthInfoCenter extends Base {

    Shop shop;
    int authType;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        shop = (Shop) getIntent().getSerializableExtra(Shop.class.getName());
        authType = getIntent().getIntExtra(AuthInfoCenter.class.getName(), 0);
    }
}
