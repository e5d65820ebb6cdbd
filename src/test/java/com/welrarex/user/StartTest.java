/*
 * Runs SplashActivity on Robolectric's paused main looper and moves its clock by hand. After 2
 * seconds the countdown label shows and the splash is still open. After 6 more seconds the login
 * screen has been started and the splash is finishing. Pressing back and destroying the splash
 * before the time is up must leave no activity started.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.SplashActivity;
import com.welrarex.sxln.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** START-1: the splash counts down and hands over to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCountsDownThenOpensLogin() throws Exception {
        TestBackend.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs only the main-looper tasks that fall due within that span, so the 8-second
        // countdown is still under way here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) splash.findViewById(R.id.count_down)).getText().toString().startsWith("跳过 "));
        assertTrue(!splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // UserScreens.next idles the looper and pops started intents until one for LogInActivity
        // appears, and fails if none does.
        assertEquals(LogInActivity.class.getName(), UserScreens.next(LogInActivity.class).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashOpensNoLoginLater() throws Exception {
        TestBackend.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.get().onBackPressed();
        // Destruction happens before the clock moves on, so the 6 seconds below exercise anything
        // the splash left queued after it was gone.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
