/*
 * Gathers onlineCount, a y text, five date texts and three nested five-value holders into one
 * object. Each getter returns the stored reference, so the nested OnlineTime, PlayTime and
 * PlayNumber are shared rather than copied, and they stay null until set.
 */
package com.welrarex.bean;

/**
 * Learning record. onlineCount comes from the server; the other values feed the line chart.
 */
public class XueXiJiLuBean {
    private String onlineCount;
    private String y;
    /**
     * date0 to date4 line up by suffix with the 0 to 4 fields of the three nested holders; nothing
     * checks that all five dates or values are set.
     */
    private String date0;
    private String date1;
    private String date2;
    private String date3;
    private String date4;
    /**
     * setOnlineTime keeps the caller's instance, so a later setOnlineTime0 call on that same
     * object shows up here too; setPlayTime and setPlayNumber behave the same way.
     */
    private OnlineTime onlineTime;
    private PlayTime playTime;
    private PlayNumber playNumber;

    public String getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getDate0() {
        return date0;
    }

    public void setDate0(String date0) {
        this.date0 = date0;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public String getDate3() {
        return date3;
    }

    public void setDate3(String date3) {
        this.date3 = date3;
    }

    public String getDate4() {
        return date4;
    }

    public void setDate4(String date4) {
        this.date4 = date4;
    }

    public OnlineTime getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(OnlineTime onlineTime) {
        this.onlineTime = onlineTime;
    }

    public PlayTime getPlayTime() {
        return playTime;
    }

    public void setPlayTime(PlayTime playTime) {
        this.playTime = playTime;
    }

    public PlayNumber getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(PlayNumber playNumber) {
        this.playNumber = playNumber;
    }
}
