/*
 * Holds app-wide static constants: one int value and three string keys.
 */
package com.welrarex.util;

public class Constant {
    public static final int delatePressTime=5;
    /** 用户头像 */
    public static final String USER_FACE_IMG = "USER_FACE_IMG";
    public static final String ISAPPAGREE ="is_app_agree" ;

    /**
     * 下载状态改变
     */
    public static final String DOWNLOADED_INFO_CHANGE = "com.zhongqingzhixue.downloadstatuechange";
}
