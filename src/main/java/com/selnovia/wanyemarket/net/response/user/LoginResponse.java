/*
 * Maps the data object onto a User, which Login stores; a code other than 0 throws before that.
 */
package com.selnovia.wanyemarket.net.response.user;

import com.selnovia.wanyemarket.bean.User;
import com.selnovia.wanyemarket.net.BaseResponse;

public class LoginResponse extends BaseResponse {

    User user;

    @Override
    public void parse(String result) throws Exception {
        super.parse(result);
        user = read(User.class);
    }

    public User getUser() {
        return user;
    }
}
