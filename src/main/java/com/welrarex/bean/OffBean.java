package com.welrarex.bean;

/**
 * Reply to deleting the account: error_code 0 with msg "success" means deleted.
 */
public class OffBean {
    private int error_code;
    private String msg;

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }
}
