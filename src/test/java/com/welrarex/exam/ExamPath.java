package com.welrarex.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** The steps the exam tests share: from the app's start to a user-centre row, and list helpers. */
final class ExamPath {
    private ExamPath() {
    }

    /** Signs in, opens the user centre from the home page, taps the row and returns what it started. */
    static Intent fromUserCenter(int rowId) throws Exception {
        return fromUserCenter(rowId, 5);
    }

    /** The same as the student with this id (the id the app keeps in its "Login" preferences). */
    static Intent fromUserCenter(int rowId, int studentId) throws Exception {
        HomepageSxln home = TestBackend.signIn();
        home.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putInt("Studentid", studentId).commit();
        home.findViewById(R.id.myself_info).performClick();
        User_center center = open(User_center.class, shadowOf(home).getNextStartedActivity());
        center.findViewById(rowId).performClick();
        return shadowOf(center).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** All texts under root, joined by '|'. */
    static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** What a swipe down does: the spinner shows and the layout's refresh listener runs. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
