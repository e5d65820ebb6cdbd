package com.welrarex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.fragment.SearchFragment;


/** Shared steps of the home tests: what is in the content pane, laying lists out, gestures, toasts. */
final class HomeScreens {
    private HomeScreens() {
    }

    static Fragment right(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.right);
    }

    /** Taps 搜索 in the home page's foot bar; returns the search page it shows. */
    static SearchFragment openSearch(HomepageSxln home) {
        home.findViewById(R.id.foot_search).performClick();
        return (SearchFragment) right(home);
    }

    /** Measures and lays out a view tree at phone size, so lists create their rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** A finger drag down (dy > 0) or up (dy < 0) across the middle of the view. */
    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = dy > 0 ? 100 : 600;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scrolls a pull list to its end, then pulls up there. */
    static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        layout(list.getRootView());
        rows.setSelection(rows.getAdapter().getCount() - 1);
        layout(list.getRootView());
        drag(list, -300);
    }

    /** Pulls down at the top of a pull list. */
    static void pullDown(PullToRefreshListView list) {
        layout(list.getRootView());
        list.getRefreshableView().scrollListBy(-100000);
        layout(list.getRootView());
        drag(list, 300);
    }

    /** The page view of a banner (ViewPager) position, made the current page. */
    static View bannerPage(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        layout(pager.getRootView());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + position);
    }

    /** The TextView showing this text in any window on screen (popups included), or null. */
    static TextView onScreen(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            TextView found = find(windows.getRootView(name), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
