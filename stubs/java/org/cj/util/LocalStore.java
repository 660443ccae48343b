/*
 * Stand-in for the outside org.cj library's LocalStore: a persistent key-value store,
 * kept in SharedPreferences. MyApplication calls init once at start.
 */
package org.cj.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public class LocalStore {

    private static LocalStore instance;
    private final SharedPreferences prefs;

    private LocalStore(Context context) {
        prefs = context.getSharedPreferences("local_store", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new LocalStore(context.getApplicationContext());
    }

    public static LocalStore getInstance() {
        return instance;
    }

    public Object get(String key, Object defaultValue) {
        String value = prefs.getString(key, null);
        return value == null ? defaultValue : value;
    }

    public void put(String key, Object value) throws IOException {
        if (!prefs.edit().putString(key, value == null ? null : String.valueOf(value)).commit())
            throw new IOException("LocalStore: cannot write " + key);
    }
}
