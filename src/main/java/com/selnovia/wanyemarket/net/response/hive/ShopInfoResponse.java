/*
 * Maps the data object straight onto a new Shop; getShop is null when data is missing or parse was
 * never called.
 */
package com.selnovia.wanyemarket.net.response.hive;

import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.net.BaseResponse;

public class ShopInfoResponse extends BaseResponse {

    Shop shop;

    @Override
    public void parse(String result) throws Exception {
        super.parse(result);
        shop = read(Shop.class);
    }

    public Shop getShop() {
        return shop;
    }
}
