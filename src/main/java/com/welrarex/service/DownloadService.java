package com.welrarex.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the one DownloadManager of the app alive while downloads run. getDownloadManager answers
 * at once (no binding), starting the service when it is not running yet.
 */
public class DownloadService extends Service {
    public static DownloadManager DOWNLOAD_MANAGER;
    public static Intent downloadSvr;

    public static DownloadManager getDownloadManager(Context context) {
        if (!isServiceRunning(context)) {
            downloadSvr = new Intent(context, DownloadService.class);
            context.startService(downloadSvr);
        }
        if (DOWNLOAD_MANAGER == null) {
            DOWNLOAD_MANAGER = new DownloadManager(context);
        }
        return DOWNLOAD_MANAGER;
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
