/*
 * A good as listed, with its price kept as text; only buy_sum can be changed after parsing, and
 * AddTrolleyRequest sends its value.
 */
package com.selnovia.wanyemarket.bean;

import java.io.Serializable;

public class Good implements Serializable {

    private String id;
    private String name;
    private String img;
    private String price;
    private int qiding_sum;
    private int buy_sum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public int getQiding_sum() {
        return qiding_sum;
    }

    public int getBuy_sum() {
        return buy_sum;
    }

    /**
     * Set the wanted count here before building an AddTrolleyRequest, which reads it.
     */
    public void setBuy_sum(int buy_sum) {
        this.buy_sum = buy_sum;
    }
}
