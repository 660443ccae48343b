/*
 * Reads and writes the private preferences file settings, falling back to resources when a key is
 * absent. Each getInstance call builds a new object over the same file, so values are shared
 * through the file, not through the object.
 */
package com.selnovia.wanyemarket.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selnovia.wanyemarket.MyApplication;
import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.County;
import com.selnovia.wanyemarket.bean.User;

/**
 * The back end's base URL, the chosen county and the logged-in user, kept in SharedPreferences.
 */
public class AppSettings {

    /**
     * The application is the context here, so MyApplication.onCreate must have run.
     */
    private final Context context = MyApplication.getInstance();
    private final SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

    public static AppSettings getInstance() {
        return new AppSettings();
    }

    public String getBaseUrl() {
        return prefs.getString("base_url", context.getString(R.string.base_url));
    }

    public void setBaseUrl(String url) {
        prefs.edit().putString("base_url", url).apply();
    }

    /**
     * Defaults to the first county of R.array.county_ids and county_names.
     */
    public County getCounty() {
        // Id and name are stored and defaulted separately, as two keys rather than one JSON
        // county.
        return new County(prefs.getString("county_id", context.getResources().getStringArray(R.array.county_ids)[0]),
                prefs.getString("county_name", context.getResources().getStringArray(R.array.county_names)[0]));
    }

    public void setCounty(County county) {
        prefs.edit().putString("county_id", county.getId()).putString("county_name", county.getName()).apply();
    }

    public User getUser() {
        // With no stored user the string is null and Gson gives null, which isLoggedIn in Base
        // reads as logged out.
        return new Gson().fromJson(prefs.getString("user", null), User.class);
    }

    public void setUser(User user) {
        prefs.edit().putString("user", new Gson().toJson(user)).apply();
    }

    public String getSessionId() {
        User user = getUser();
        // An empty session is returned when no user is stored.
        return user == null ? "" : user.getSid();
    }

    public String getCs() {
        User user = getUser();
        return user == null ? "" : user.getC_s();
    }
}
