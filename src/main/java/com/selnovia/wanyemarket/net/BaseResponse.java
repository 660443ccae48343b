/*
 * Subclasses call super.parse first and then read, since read maps whatever data the last parse
 * kept.
 */
package com.selnovia.wanyemarket.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * The answer {"code", "msg", "data"}: a code other than 0 throws with msg; subclasses read data into beans.
 */
public class BaseResponse {

    protected static final Gson GSON = new Gson();
    protected JsonElement data;

    /**
     * An answer that is not a JSON object, or has no code, throws before data is set, so data
     * keeps its old value.
     */
    public void parse(String result) throws Exception {
        JsonObject json = JsonParser.parseString(result).getAsJsonObject();
        if (json.get("code").getAsInt() != 0) {
            throw new Exception(json.get("msg").getAsString());
        }
        data = json.get("data");
    }

    protected <T> T read(Type type) {
        // A missing or JSON null data gives null here, not an exception.
        return GSON.fromJson(data, type);
    }
}
