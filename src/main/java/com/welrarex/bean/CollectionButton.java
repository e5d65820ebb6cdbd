package com.welrarex.bean;

/**
 * Result of a course operation. error_code "0" means success; msg is shown to the user.
 */
public class CollectionButton {
    private String error_code;
    private String msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
