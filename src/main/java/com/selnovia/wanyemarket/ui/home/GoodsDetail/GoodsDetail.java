package com.selnovia.wanyemarket.ui.home.GoodsDetail;

import android.os.Bundle;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.ui.Base;

public class GoodsDetail extends Base {

    Good good;
    String goodsId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        good = (Good) getIntent().getSerializableExtra(Good.class.getName());
        goodsId = good != null ? good.getId() : getIntent().getStringExtra("goods_id");
    }
}
