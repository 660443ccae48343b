/*
 * Keeps the application in a static field once onCreate runs, with one DataCache for the whole
 * process.
 */
package com.selnovia.wanyemarket;

import android.app.Application;

import com.selnovia.wanyemarket.data.DataCache;

import org.cj.util.LocalStore;

public class MyApplication extends Application {

    private static MyApplication instance;
    private final DataCache dataCache = new DataCache();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        LocalStore.init(this);
    }

    public DataCache getDataCache() {
        return dataCache;
    }
}
