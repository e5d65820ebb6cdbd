/* Stand-in for xUtils 2's LogUtils: writes to android.util.Log under the tag "xUtils". */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("xUtils", msg);
    }

    public static void i(String msg) {
        Log.i("xUtils", msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e("xUtils", msg, tr);
    }
}
