/*
 * Request for hive/share naming the shop by its id.
 */
package com.selnovia.wanyemarket.net.request.hive;

import org.cj.http.protocol.Request;

public class ShareRequest extends Request {

    public ShareRequest(String shopId) {
        super("hive/share");
        put("id", shopId);
    }
}
