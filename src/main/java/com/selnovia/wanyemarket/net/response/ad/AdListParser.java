/*
 * Reads the data array of an ad list answer into Ad beans.
 */
package com.selnovia.wanyemarket.net.response.ad;

import com.google.gson.reflect.TypeToken;
import com.selnovia.wanyemarket.bean.Ad;
import com.selnovia.wanyemarket.net.BaseResponse;

import java.util.List;

public class AdListParser extends BaseResponse {

    List<Ad> ads;

    @Override
    public void parse(String result) throws Exception {
        super.parse(result);
        // The anonymous TypeToken keeps the List<Ad> element type that erasure would drop from a
        // plain class.
        ads = read(new TypeToken<List<Ad>>() {
        }.getType());
    }

    public List<Ad> getAds() {
        return ads;
    }
}
