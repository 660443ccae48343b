package com.selnovia.wanyemarket.ui.web;

import android.os.Bundle;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.ui.Base;

public class AdvDetail extends Base {

    String advId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        advId = getIntent().getStringExtra("adv_id");
    }
}
