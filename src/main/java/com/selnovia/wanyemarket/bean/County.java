/*
 * An id and name pair, built in code when a county is chosen or read back from AppSettings.
 */
package com.selnovia.wanyemarket.bean;

import java.io.Serializable;

public class County implements Serializable {

    private String id;
    private String name;

    public County(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
