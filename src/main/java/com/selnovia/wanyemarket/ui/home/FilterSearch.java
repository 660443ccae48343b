/*
 * Search screen that reads the Type passed to it.
 */
package com.selnovia.wanyemarket.ui.home;

import android.os.Bundle;

import com.selnovia.wanyemarket.bean.Type;
import com.selnovia.wanyemarket.ui.PlainScreen;

/**
 * Searching goods; from the type grid it gets the Type, its index and "type" = "1".
 */
public class FilterSearch extends PlainScreen {

    Type type;

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        // Keyed by the simple class name, unlike the full name the other screens use.
        type = (Type) getIntent().getSerializableExtra(Type.class.getSimpleName());
    }
}
