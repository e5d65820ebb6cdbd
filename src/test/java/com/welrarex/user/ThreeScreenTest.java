/*
 * Reaches a three-screen course the way a user would. It signs in and taps the home screen's like
 * view until some activity is started, then builds that intent as LikeActivity. It taps the course
 * rows in turn until one starts ThreeScreenActivity. That activity's web view must have loaded the
 * intent's "uri" extra, which must be an http address, and its fanhui view must finish it.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.LikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** USER-12: a three-screen course (猜你喜欢 on the home screen) plays in ThreeScreenActivity; 返回 leaves it. */
@RunWith(RobolectricTestRunner.class)
public class ThreeScreenTest {

    @Test
    public void threeScreenCourseShowsItsPage() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        View like = home.findViewById(R.id.like);
        // A one-element array lets the lambda hand back the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] opened = new Intent[1];
        // The home screen ignores taps until its categories have come.
        TestBackend.await(() -> {
            like.performClick();
            return (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class, opened[0]).setup().get();
        ListView list = ((PullToRefreshListView) likes.findViewById(R.id.sec_lv)).getRefreshableView();
        // The adapter's count includes the list's header rows, so more than 1 means at least one
        // course row beyond the header.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Courses are tapped in turn until one is a three-screen course (row r > 0 opens course r - 1).
        Intent intent = null;
        // The upper bound counts only course rows: with one header and 3 courses, getCount is 4
        // and rows 1 to 3 are tapped.
        for (int row = 1; intent == null && row <= list.getCount() - list.getHeaderViewsCount(); row++) {
            list.performItemClick(null, row, row);
            // Each tap is expected to start some activity. A null here ends the test with a
            // NullPointerException, not with the assertion message below.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (ThreeScreenActivity.class.getName().equals(started.getComponent().getClassName())) {
                intent = started;
            }
        }
        assertNotNull("猜你喜欢 lists no three-screen course (assemble_type 4)", intent);
        ThreeScreenActivity screen = Robolectric.buildActivity(ThreeScreenActivity.class, intent).setup().get();
        // ShadowWebView records the last URL passed to loadUrl, so this checks that the page shown
        // is exactly the intent's "uri".
        assertEquals(intent.getStringExtra("uri"), shadowOf((WebView) screen.findViewById(R.id.wv_visual_course)).getLastLoadedUrl());
        assertTrue(intent.getStringExtra("uri").startsWith("http"));
        screen.findViewById(R.id.fanhui).performClick();
        assertTrue(screen.isFinishing());
    }
}
