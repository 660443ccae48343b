/*
 * Request for trolley/add with the good's id and its buy_sum, tied either to a county or to a
 * user.
 */
package com.selnovia.wanyemarket.net.request.trolley;

import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.bean.User;

import org.cj.http.protocol.Request;

public class AddTrolleyRequest extends Request {

    public AddTrolleyRequest(Good good, String countyId) {
        super("trolley/add");
        put("goods_id", good.getId());
        put("buy_sum", good.getBuy_sum());
        put("county_id", countyId);
    }

    /**
     * Sends user_id in place of county_id; neither constructor sends both.
     */
    public AddTrolleyRequest(Good good, User user) {
        super("trolley/add");
        put("goods_id", good.getId());
        put("buy_sum", good.getBuy_sum());
        put("user_id", user.getId());
    }
}
