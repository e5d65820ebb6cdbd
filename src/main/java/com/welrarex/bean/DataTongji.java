/*
 * Holds nine text values, learningData and eight short-named ones, each behind a plain getter and
 * setter that neither parses nor checks.
 */
package com.welrarex.bean;

/**
 * Learning data statistics. learningData comes from the server; the other values feed the pie chart.
 */
public class DataTongji {
    /**
     * learningData is set and read on its own; nothing in this class derives it from the eight
     * values below, or the reverse.
     */
    private String learningData;
    /**
     * The eight values from kj to dj are Strings, so chart code must parse each one first:
     * Float.parseFloat("12.5") gives 12.5, while a null field makes it throw NullPointerException.
     */
    private String kj;
    private String wh;
    private String xw;
    private String stwm;
    private String ss;
    private String zz;
    private String jj;
    private String dj;

    public String getLearningData() {
        return learningData;
    }

    public void setLearningData(String learningData) {
        this.learningData = learningData;
    }

    public String getKj() {
        return kj;
    }

    public void setKj(String kj) {
        this.kj = kj;
    }

    public String getWh() {
        return wh;
    }

    public void setWh(String wh) {
        this.wh = wh;
    }

    public String getXw() {
        return xw;
    }

    public void setXw(String xw) {
        this.xw = xw;
    }

    public String getStwm() {
        return stwm;
    }

    public void setStwm(String stwm) {
        this.stwm = stwm;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getZz() {
        return zz;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }
}
