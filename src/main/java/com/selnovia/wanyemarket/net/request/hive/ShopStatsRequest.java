/*
 * Request for hive/stats for one shop, sent under the key id.
 */
package com.selnovia.wanyemarket.net.request.hive;

import org.cj.http.protocol.Request;

public class ShopStatsRequest extends Request {

    public ShopStatsRequest(String shopId) {
        super("hive/stats");
        put("id", shopId);
    }
}
