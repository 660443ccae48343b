/*
 * Request for goods/chosen; start and size page the list, and Main passes its page value as start.
 */
package com.selnovia.wanyemarket.net.request.goods;

import org.cj.http.protocol.Request;

public class ChosenGoodsRequest extends Request {

    public ChosenGoodsRequest(String countyId, int start, int size) {
        super("goods/chosen");
        put("county_id", countyId);
        put("start", start);
        put("size", size);
    }
}
