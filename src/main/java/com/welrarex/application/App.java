/*
 * Process-wide application object that other code reaches through getInstance once onCreate has
 * run. onCreate prepares the intent naming the online-time service, opens the timer preferences,
 * sets the default base URL and initialises the image-loading and utility libraries. It then
 * registers a receiver that stops that service when the home key closes system dialogs. The
 * receiver depends on onlineTimerIntent, so the intent is built before registration.
 */
package com.welrarex.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welrarex.sxln.R;

public class App extends Application{

    /**
     * application单例实例
     */
    private static App instance;

    /**
     * Preferences file "timer" and a single editor over it, shared across the app; edits made
     * through timer_edit take effect only after commit or apply.
     */
    public SharedPreferences timer;
    public SharedPreferences.Editor timer_edit;
    public String BASE_URL="";
    public Intent onlineTimerIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Log.i("App","app运行了！");

        onlineTimerIntent=new Intent();                //在线时长操作
        onlineTimerIntent.setAction("com.welrarex.service.OnlineTimerService");
        // Setting the package keeps the service intent explicit, which Android 5.0 and later
        // require for starting or stopping services.
        onlineTimerIntent.setPackage("com.welrarex.sxln");

        timer = getSharedPreferences("timer", MODE_PRIVATE);
        timer_edit = timer.edit();

        setBASE_URL(getString(R.string.base_url_gwy));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        //初始化工具类
        Utils.init(this);
        //注册home键广播
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        LogUtils.d("APP的包名是:"+AppUtils.getAppPackageName());
    }

    /**
     * @return 返回application单例
     */
    public static App getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    /** 监听Home键是否按下了 */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";//home key
        String SYSTEM_HOME_KEY_LONG = "recentapps";//long press home key or activity_switch
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Only the plain home-key reason stops the service; the recent-apps reason is
                // ignored.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //点击了Home键
                    stopService(onlineTimerIntent);
                }
                else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                }
            }
        }
    };

    @Override
    public void onTerminate() {
        LogUtils.i("应用程序终止了..");
        super.onTerminate();
    }

    /**
     * The first backend setting until Login chooses one.
     */
    public String getBASE_URL() {
        return BASE_URL;
    }

    public void setBASE_URL(String BASE_URL) {
        this.BASE_URL = BASE_URL;
    }
}
