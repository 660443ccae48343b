/*
 * Goods detail screen that works out from its intent which goods it shows.
 */
package com.selnovia.wanyemarket.ui.home.GoodsDetail;

import android.os.Bundle;

import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.ui.PlainScreen;

public class GoodsDetail extends PlainScreen {

    Good good;
    String goodsId;

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        good = (Good) getIntent().getSerializableExtra(Good.class.getName());
        // A passed Good wins; otherwise the goods_id extra is used, and goodsId is null when
        // neither is present.
        goodsId = good != null ? good.getId() : getIntent().getStringExtra("goods_id");
    }
}
