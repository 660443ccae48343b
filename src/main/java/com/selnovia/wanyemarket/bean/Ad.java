/*
 * One ad with its image, an int type and a goods id; two ads are equal when all four fields are
 * equal.
 */
package com.selnovia.wanyemarket.bean;

import java.io.Serializable;
import java.util.Arrays;

public class Ad implements Serializable {

    private String id;
    private String img;
    private int type;
    private String goods_id;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    // showBanners compares banner lists with contains, so equal values mean the same banner.
    @Override
    public boolean equals(Object o) {
        return o instanceof Ad && Arrays.equals(values(), ((Ad) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    /**
     * One field order serves both equals and hashCode, which keeps them consistent; type is boxed
     * into the array.
     */
    private Object[] values() {
        return new Object[]{id, img, type, goods_id};
    }
}
