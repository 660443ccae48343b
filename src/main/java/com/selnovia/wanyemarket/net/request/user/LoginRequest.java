/*
 * Request for user/login with the phone that Login trims and the password as typed.
 */
package com.selnovia.wanyemarket.net.request.user;

import org.cj.http.protocol.Request;

public class LoginRequest extends Request {

    public LoginRequest(String phone, String password) {
        super("user/login");
        put("phone", phone);
        put("password", password);
    }
}
