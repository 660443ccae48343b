/*
 * Request for hive/info with no parameters of its own.
 */
package com.selnovia.wanyemarket.net.request.hive;

import org.cj.http.protocol.Request;

public class ShopInfoRequest extends Request {

    public ShopInfoRequest() {
        super("hive/info");
    }
}
