package com.welrarex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.welrarex.application.App;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;

/**
 * Counts how long the user stays online: from the start of the service until it is stopped
 * (Home key or exit), then reports the seconds to the backend.
 */
public class OnlineTimerService extends Service {
    private long startedAt;

    @Override
    public void onCreate() {
        super.onCreate();
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onDestroy() {
        long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
        int studentId = getSharedPreferences("Login", MODE_PRIVATE).getInt("studentId", 0);
        new NetWork().getLoginTimes(App.getInstance().getBASE_URL() + Api.LOGIN_TIMES
                + "studentId=" + studentId + "&onlineTime=" + seconds);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
