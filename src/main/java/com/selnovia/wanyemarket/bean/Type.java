package com.selnovia.wanyemarket.bean;

import java.io.Serializable;

/**
 * A goods type with id, name and image; TypeStore keeps a list of these as JSON.
 */
public class Type implements Serializable {

    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
