/*
 * Request for account/withdraw carrying the amount text and the shop's id under the key id.
 */
package com.selnovia.wanyemarket.net.request.account;

import org.cj.http.protocol.Request;

public class WithdrawRequest extends Request {

    public WithdrawRequest(String amount, String shopId) {
        super("account/withdraw");
        put("amount", amount);
        put("id", shopId);
    }
}
