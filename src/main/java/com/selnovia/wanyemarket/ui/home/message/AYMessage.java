package com.selnovia.wanyemarket.ui.home.message;

import android.os.Bundle;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.ui.Base;

import java.io.IOException;

import org.cj.util.LocalStore;

/**
 * The messages. Opening them marks them seen: the local message point takes the net one, which
 * the home message icon compares.
 */
public class AYMessage extends Base {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        try {
            LocalStore.getInstance().put("POINT_LOCAL1", LocalStore.getInstance().get("POINT_NET1", ""));
            LocalStore.getInstance().put("POINT_LOCAL2", LocalStore.getInstance().get("POINT_NET2", ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
