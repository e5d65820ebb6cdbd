package com.welrarex.util;

import android.content.Context;

/**
 * Device details for the sign-in screen. It keeps only the application context and reads nothing
 * that needs READ_PHONE_STATE.
 */
public class PhoneInfo {
    private final Context context;

    public PhoneInfo(Context context) {
        this.context = context.getApplicationContext();
    }
}
