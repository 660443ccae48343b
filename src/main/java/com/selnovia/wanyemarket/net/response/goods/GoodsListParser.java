/*
 * Reads the data array of a goods answer into Good beans; goods is null when data is missing.
 */
package com.selnovia.wanyemarket.net.response.goods;

import com.google.gson.reflect.TypeToken;
import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.net.BaseResponse;

import java.util.List;

public class GoodsListParser extends BaseResponse {

    List<Good> goods;

    @Override
    public void parse(String result) throws Exception {
        super.parse(result);
        // An anonymous TypeToken carries the full List<Good> type to Gson.
        goods = read(new TypeToken<List<Good>>() {
        }.getType());
    }

    public List<Good> getGoods() {
        return goods;
    }
}
