/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework), which no registry serves: the app
 * only initialises it, and nothing is shared through it here, so there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
