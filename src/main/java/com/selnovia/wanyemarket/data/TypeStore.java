/*
 * Writes goods types as one JSON string in the private preferences file types, under the key
 * types.
 */
package com.selnovia.wanyemarket.data;

import android.content.Context;

import com.google.gson.Gson;
import com.selnovia.wanyemarket.bean.Type;

import java.util.List;

/**
 * The goods types of the last type list, kept for the screens that filter by type.
 */
public class TypeStore {

    /**
     * Removes every entry in that file; apply writes in the background, so the call returns before
     * the disk is updated.
     */
    public static void clear(Context context) {
        context.getSharedPreferences("types", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void save(Context context, List<Type> types) {
        context.getSharedPreferences("types", Context.MODE_PRIVATE).edit().putString("types", new Gson().toJson(types)).apply();
    }
}
