/*
 * Stores five texts in separate fields suffixed 0 to 4, the same layout as OnlineTime and
 * PlayNumber, with plain accessors and no parsing.
 */
package com.welrarex.bean;

/**
 * Play time values of five days, as numeric text.
 */
public class PlayTime {
    /**
     * If a value holds a fraction, Double.parseDouble("1.5") gives 1.5 where Integer.parseInt
     * would throw; a null field makes Double.parseDouble throw NullPointerException.
     */
    private String playTime0;
    private String playTime1;
    private String playTime2;
    private String playTime3;
    private String playTime4;

    public String getPlayTime0() {
        return playTime0;
    }

    public void setPlayTime0(String playTime0) {
        this.playTime0 = playTime0;
    }

    public String getPlayTime1() {
        return playTime1;
    }

    public void setPlayTime1(String playTime1) {
        this.playTime1 = playTime1;
    }

    public String getPlayTime2() {
        return playTime2;
    }

    public void setPlayTime2(String playTime2) {
        this.playTime2 = playTime2;
    }

    public String getPlayTime3() {
        return playTime3;
    }

    public void setPlayTime3(String playTime3) {
        this.playTime3 = playTime3;
    }

    public String getPlayTime4() {
        return playTime4;
    }

    public void setPlayTime4(String playTime4) {
        this.playTime4 = playTime4;
    }
}
