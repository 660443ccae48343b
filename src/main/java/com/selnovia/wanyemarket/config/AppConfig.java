/*
 * Gives the screen width in pixels from the application's resources, so MyApplication.onCreate
 * must have run first.
 */
package com.selnovia.wanyemarket.config;

import com.selnovia.wanyemarket.MyApplication;

public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public int getScreenWidth() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
