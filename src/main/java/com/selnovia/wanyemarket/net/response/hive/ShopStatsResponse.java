/*
 * Fills the four stats fields of a Shop the caller already holds, so every holder of that Shop
 * sees the new values.
 */
package com.selnovia.wanyemarket.net.response.hive;

import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.net.BaseResponse;

/**
 * Writes the stats of the answer into the shop it was made with.
 */
public class ShopStatsResponse extends BaseResponse {

    Shop shop;

    public ShopStatsResponse(Shop shop) {
        this.shop = shop;
    }

    @Override
    public void parse(String result) throws Exception {
        super.parse(result);
        // A throwaway Shop receives the parsed stats; only these four values reach the caller's
        // shop.
        Shop stats = read(Shop.class);
        shop.setJrfxe(stats.getJrfxe());
        shop.setLjfxze(stats.getLjfxze());
        shop.setDqyjye(stats.getDqyjye());
        shop.setLjyjze(stats.getLjyjze());
    }
}
