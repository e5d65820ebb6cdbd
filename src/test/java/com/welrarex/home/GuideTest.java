/*
 * Signs in and lets the main looper run so the home page can show its guide. It then dismisses the
 * guide by clicking the text's parent view, and builds a second home activity from the same intent
 * to check that the guide stays gone.
 */
package com.welrarex.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HOME-13: the guide covers the first home page; a tap dismisses it, and it does not come back. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private static final String GUIDE = "左上角打开课程分类，底部切换首页、搜索、我的课程与我的下载\n点击任意处开始学习";

    @Test
    public void showsTheGuideOnceOnTheFirstRun() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        // Runs the work queued on the main thread during sign-in before the windows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        TextView guide = HomeScreens.onScreen(GUIDE);
        assertNotNull(guide);
        ((View) guide.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // onScreen returns only views that are shown, so null means no window shows the guide text
        // any more.
        assertNull(HomeScreens.onScreen(GUIDE));

        // A fresh activity from the signed-in intent checks that the dismissal outlasts the first
        // activity.
        Robolectric.buildActivity(HomepageSxln.class, home.getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HomeScreens.onScreen(GUIDE));
    }
}
