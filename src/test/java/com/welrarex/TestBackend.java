package com.welrarex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.SplashActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Backend;

/** Starts the stand-in backend at the port of the app's base-URL setting, and waits on replies. */
public class TestBackend {

    public static void start() throws Exception {
        Uri base = Uri.parse(App.getInstance().getString(R.string.base_url_gwy));
        Backend.start(base.getPort(), new File("stubs/server/data"));
    }

    /**
     * Runs the main looper until the backend has answered nothing for 50 ms, so that the replies a test
     * asked for land in it and not in the start of the next test, before its application exists.
     */
    static void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 5; quiet = Backend.idle() ? quiet + 1 : 0) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until done is true; fails after 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 10 s");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * From the app's start: the splash (skip tapped), the terms agreed, zhangsan / 123456 signed in
     * on the login screen; returns the HomepageSxln it lands on.
     */
    public static HomepageSxln signIn() throws Exception {
        LogInActivity login = openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_privacy_agree).performClick();
        ((EditText) login.findViewById(R.id.login_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.PassWord)).setText("123456");
        login.findViewById(R.id.login_login_button).performClick();
        final Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(HomepageSxln.class, home[0]).setup().get();
    }

    /** From the app's start to the login screen it hands over to (the skip view tapped). */
    public static LogInActivity openLogin() throws Exception {
        start();
        // utilcode's SPUtils keeps the previous test's SharedPreferences in a static map.
        Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.count_down).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("the splash started no activity");
        }
        return Robolectric.buildActivity(LogInActivity.class, intent).setup().get();
    }
}
