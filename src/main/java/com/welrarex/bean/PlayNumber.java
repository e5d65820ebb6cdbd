/*
 * Keeps five values as text in fields numbered 0 to 4; the setters take any String, so a
 * non-numeric value is caught only when a caller parses it.
 */
package com.welrarex.bean;

/**
 * Play counts of five days, as numeric text.
 */
public class PlayNumber {
    /**
     * Arithmetic needs Integer.parseInt first: "7" gives 7, while a fractional text such as "7.5"
     * makes it throw NumberFormatException.
     */
    private String playNumber0;
    private String playNumber1;
    private String playNumber2;
    private String playNumber3;
    private String playNumber4;

    public String getPlayNumber0() {
        return playNumber0;
    }

    public void setPlayNumber0(String playNumber0) {
        this.playNumber0 = playNumber0;
    }

    public String getPlayNumber1() {
        return playNumber1;
    }

    public void setPlayNumber1(String playNumber1) {
        this.playNumber1 = playNumber1;
    }

    public String getPlayNumber2() {
        return playNumber2;
    }

    public void setPlayNumber2(String playNumber2) {
        this.playNumber2 = playNumber2;
    }

    public String getPlayNumber3() {
        return playNumber3;
    }

    public void setPlayNumber3(String playNumber3) {
        this.playNumber3 = playNumber3;
    }

    public String getPlayNumber4() {
        return playNumber4;
    }

    public void setPlayNumber4(String playNumber4) {
        this.playNumber4 = playNumber4;
    }
}
