/*
 * Maps the data object onto a fresh ShareResponse with Gson and keeps only its content field.
 */
package com.selnovia.wanyemarket.net.response.hive;

import com.selnovia.wanyemarket.net.BaseResponse;

public class ShareResponse extends BaseResponse {

    String content;

    @Override
    public void parse(String result) throws Exception {
        super.parse(result);
        ShareResponse body = read(ShareResponse.class);
        content = body.content;
    }

    public String getContent() {
        return content;
    }
}
