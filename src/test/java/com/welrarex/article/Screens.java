package com.welrarex.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.application.App;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the article tests do the way a user would: open the next screen, pull up, read a toast. */
final class Screens {
    private Screens() {
    }

    /** The activity that from started next, built and shown; fails if none was started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps view until it starts an activity (the screen may still be waiting on a reply). */
    static Intent tapUntilStarted(final Activity host, final View view) throws Exception {
        final Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            view.performClick();
            return (started[0] = shadowOf(host).getNextStartedActivity()) != null;
        });
        return started[0];
    }

    /** Scrolls the list to its end and drags it up, as a user pulls to load more. */
    static void pullUp(PullToRefreshListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView inner = list.getRefreshableView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        inner.setSelection(inner.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 100, 0));
        // Some screens wait 500 ms before they ask for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Runs the main looper's tasks one at a time until the list's refresh is over, so that a reply
     * coming after it is not run with it; fails after 10 s.
     */
    static void awaitRefreshed(PullToRefreshListView list) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (list.isRefreshing()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the refresh did not end within 10 s");
            }
            if (looper.isIdle()) {
                Thread.sleep(1);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Pulls up while the backend cannot be reached, until the list's refresh is over. */
    static void pullUpOffline(PullToRefreshListView list) throws InterruptedException {
        String base = App.getInstance().getBASE_URL();
        App.getInstance().setBASE_URL("http://127.0.0.1:1");
        pullUp(list);
        awaitRefreshed(list);
        App.getInstance().setBASE_URL(base);
    }

    /** The list's own adapter, without the header rows. */
    static ListAdapter rows(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static void awaitToast(final String text) throws Exception {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
