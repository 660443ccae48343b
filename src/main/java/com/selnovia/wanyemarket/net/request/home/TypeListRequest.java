/*
 * Request for home/types with no parameters; Main sends it when loading home.
 */
package com.selnovia.wanyemarket.net.request.home;

import org.cj.http.protocol.Request;

public class TypeListRequest extends Request {

    public TypeListRequest() {
        super("home/types");
    }
}
