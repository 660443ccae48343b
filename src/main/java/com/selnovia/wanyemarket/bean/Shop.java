/*
 * A shop's profile and four stats text fields; the profile is set only when parsed, while the
 * stats have setters so ShopStatsResponse can copy a later answer into a Shop that already exists.
 */
package com.selnovia.wanyemarket.bean;

import java.io.Serializable;

public class Shop implements Serializable {

    private String id;
    private String name;
    private String tel;
    private int status;
    private int auth_sm;
    private int auth_bank;
    private String logo;
    private String areaName;
    private String sign;
    private String jrfxe;
    private String ljfxze;
    private String dqyjye;
    private String ljyjze;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public int getStatus() {
        return status;
    }

    public int getAuth_sm() {
        return auth_sm;
    }

    public int getAuth_bank() {
        return auth_bank;
    }

    public String getLogo() {
        return logo;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The four stats fields from here on are the only ones ShopStatsResponse copies; any other
     * field of a stats answer is left out.
     */
    public String getJrfxe() {
        return jrfxe;
    }

    public void setJrfxe(String jrfxe) {
        this.jrfxe = jrfxe;
    }

    public String getLjfxze() {
        return ljfxze;
    }

    public void setLjfxze(String ljfxze) {
        this.ljfxze = ljfxze;
    }

    public String getDqyjye() {
        return dqyjye;
    }

    public void setDqyjye(String dqyjye) {
        this.dqyjye = dqyjye;
    }

    public String getLjyjze() {
        return ljyjze;
    }

    public void setLjyjze(String ljyjze) {
        this.ljyjze = ljyjze;
    }
}
