package com.welrarex.common;

/**
 * The kinds of user that sign in: desc is the label in the login spinner, code is the userType the
 * server returns and the screens send on (领导干部 use their own server).
 */
public enum UserType {
    GWY("公务员", "gwy"),
    UNIT("机关单位", "unit"),
    LDGB("领导干部", "ldgb");

    private final String desc;
    private final String code;

    UserType(String desc, String code) {
        this.desc = desc;
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public String getCode() {
        return code;
    }
}
