package com.welrarex.bean;

/**
 * Result of deleting a course selection. error_code "0" means success.
 */
public class MyCourceDeleteResult {
    private String error_code;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
}
