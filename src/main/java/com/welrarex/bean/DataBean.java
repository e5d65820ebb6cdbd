/*
 * With no setters and no constructor, its fields can be filled only by reflection; getData returns
 * the stored T, or null.
 */
package com.welrarex.bean;

/**
 * Reply wrapper {"error_code":0,"msg":"...","data":{...}}; error_code 0 means success.
 */
public class DataBean<T> {
    private int error_code;
    private String msg;
    private T data;

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
