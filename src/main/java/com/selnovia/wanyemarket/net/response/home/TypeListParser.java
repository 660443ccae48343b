/*
 * Reads a data object whose keys types and point match the Gson field names into a type list and a
 * message point.
 */
package com.selnovia.wanyemarket.net.response.home;

import com.selnovia.wanyemarket.bean.MessagePoint;
import com.selnovia.wanyemarket.bean.Type;
import com.selnovia.wanyemarket.net.BaseResponse;

import java.util.List;

public class TypeListParser extends BaseResponse {

    List<Type> types;
    MessagePoint point;

    @Override
    public void parse(String result) throws Exception {
        super.parse(result);
        // Gson fills a fresh TypeListParser from data, and its two fields are copied over because
        // parse cannot replace this object.
        TypeListParser body = read(TypeListParser.class);
        types = body.types;
        point = body.point;
    }

    public List<Type> getTypes() {
        return types;
    }

    public MessagePoint getMessagePoint() {
        return point;
    }
}
