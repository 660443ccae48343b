/*
 * An id and a name, read-only to code since there is neither a setter nor a constructor.
 */
package com.selnovia.wanyemarket.bean;

import java.io.Serializable;

public class Active implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
