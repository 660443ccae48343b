package com.selnovia.wanyemarket.ui.home;

import android.os.Bundle;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.Type;
import com.selnovia.wanyemarket.ui.Base;

/**
 * Searching goods; from the type grid it gets the Type, its index and "type" = "1".
 */
public class FilterSearch extends Base {

    Type type;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        type = (Type) getIntent().getSerializableExtra(Type.class.getSimpleName());
    }
}
