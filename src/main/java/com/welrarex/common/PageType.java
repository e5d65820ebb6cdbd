package com.welrarex.common;

/**
 * The pages that WebActivity shows, passed as the "pagetype" extra.
 */
public enum PageType {
    USER_PRIVACY(1),
    AGREEMENT(2);

    private final int code;

    PageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
