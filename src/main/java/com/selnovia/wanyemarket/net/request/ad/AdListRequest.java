/*
 * Request for ad/list, limited to one county by county_id.
 */
package com.selnovia.wanyemarket.net.request.ad;

import org.cj.http.protocol.Request;

public class AdListRequest extends Request {

    public AdListRequest(String countyId) {
        super("ad/list");
        put("county_id", countyId);
    }
}
