/*
 * Request for goods/active with the county and the active's id as active_id.
 */
package com.selnovia.wanyemarket.net.request.goods;

import org.cj.http.protocol.Request;

public class ActiveGoodsRequest extends Request {

    public ActiveGoodsRequest(String countyId, String activeId) {
        super("goods/active");
        put("county_id", countyId);
        put("active_id", activeId);
    }
}
