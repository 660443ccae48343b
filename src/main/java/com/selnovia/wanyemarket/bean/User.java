package com.selnovia.wanyemarket.bean;

import java.io.Serializable;

/**
 * The logged-in user; Base.sendRequest adds sid and c_s to every request while one is stored.
 */
public class User implements Serializable {

    private String id;
    private String sid;
    private String c_s;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getC_s() {
        return c_s;
    }
}
