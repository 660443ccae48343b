/*
 * Screen that reads the advert id from the adv_id extra; advId is null if the extra is missing.
 */
package com.selnovia.wanyemarket.ui.web;

import android.os.Bundle;

import com.selnovia.wanyemarket.ui.PlainScreen;

public class AdvDetail extends PlainScreen {

    String advId;

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        advId = getIntent().getStringExtra("adv_id");
    }
}
