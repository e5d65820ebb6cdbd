package com.welrarex;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.welrarex.application.App;
import com.welrarex.sxln.R;

import java.io.File;
import java.util.concurrent.Callable;

import server.Backend;

/** Starts the stand-in backend at the port of the app's base-URL setting, and waits on replies. */
public class TestBackend {

    public static void start() throws Exception {
        Uri base = Uri.parse(App.getInstance().getString(R.string.base_url_gwy));
        Backend.start(base.getPort(), new File("stubs/server/data"));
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
}
