/*
 * Holds five numbered text values, with suffixes 0 to 4, as separate fields rather than a list, so
 * each is reached through its own getter and no loop can index them.
 */
package com.welrarex.bean;

/**
 * Online time values of five days, as numeric text.
 */
public class OnlineTime {
    /**
     * The suffixes 0 to 4 match date0 to date4 of XueXiJiLuBean, which holds an OnlineTime;
     * nothing but the shared suffix pairs them.
     */
    private String onlineTime0;
    private String onlineTime1;
    private String onlineTime2;
    private String onlineTime3;
    private String onlineTime4;

    public String getOnlineTime0() {
        return onlineTime0;
    }

    public void setOnlineTime0(String onlineTime0) {
        this.onlineTime0 = onlineTime0;
    }

    public String getOnlineTime1() {
        return onlineTime1;
    }

    public void setOnlineTime1(String onlineTime1) {
        this.onlineTime1 = onlineTime1;
    }

    public String getOnlineTime2() {
        return onlineTime2;
    }

    public void setOnlineTime2(String onlineTime2) {
        this.onlineTime2 = onlineTime2;
    }

    public String getOnlineTime3() {
        return onlineTime3;
    }

    public void setOnlineTime3(String onlineTime3) {
        this.onlineTime3 = onlineTime3;
    }

    public String getOnlineTime4() {
        return onlineTime4;
    }

    public void setOnlineTime4(String onlineTime4) {
        this.onlineTime4 = onlineTime4;
    }
}
