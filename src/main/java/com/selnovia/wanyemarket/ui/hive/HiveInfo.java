/*
 * Screen that reads the Shop passed under the Shop class name; shop stays null if the caller
 * passed none.
 */
package com.selnovia.wanyemarket.ui.hive;

import android.os.Bundle;

import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.ui.PlainScreen;

public class HiveInfo extends PlainScreen {

    Shop shop;

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        shop = (Shop) getIntent().getSerializableExtra(Shop.class.getName());
    }
}
