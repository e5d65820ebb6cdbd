/*
 * Holds periodCount and four short-named text values behind plain getters and setters; nothing
 * here sums or checks them.
 */
package com.welrarex.bean;

/**
 * Study hours. periodCount comes from the server; the other values feed the pie chart.
 */
public class XueShiBean {
    private String periodCount;
    /**
     * wwc, bx, xx and ks are separate Strings with no link to periodCount in this class, so a
     * caller that adds them must parse each one and guard against null.
     */
    private String wwc;
    private String bx;
    private String xx;
    private String ks;

    public String getPeriodCount() {
        return periodCount;
    }

    public void setPeriodCount(String periodCount) {
        this.periodCount = periodCount;
    }

    public String getWwc() {
        return wwc;
    }

    public void setWwc(String wwc) {
        this.wwc = wwc;
    }

    public String getBx() {
        return bx;
    }

    public void setBx(String bx) {
        this.bx = bx;
    }

    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }

    public String getKs() {
        return ks;
    }

    public void setKs(String ks) {
        this.ks = ks;
    }
}
