/*
 * Request for goods/list filtered by huodong_id and county, paged by start and size as in
 * ChosenGoodsRequest.
 */
package com.selnovia.wanyemarket.net.request.goods;

import org.cj.http.protocol.Request;

public class GoodsListRequest extends Request {

    public GoodsListRequest(String huodongId, String countyId, int start, int size) {
        super("goods/list");
        put("huodong_id", huodongId);
        put("county_id", countyId);
        put("start", start);
        put("size", size);
    }
}
