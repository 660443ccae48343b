package com.selnovia.wanyemarket.ui.hive;

import android.os.Bundle;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.ui.Base;

public class AccountManager extends Base {

    Shop shop;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        shop = (Shop) getIntent().getSerializableExtra(Shop.class.getName());
    }
}
