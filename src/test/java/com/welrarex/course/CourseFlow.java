package com.welrarex.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.User_center;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The paths the course tests share: from the home page to a course list, a course page and back. */
final class CourseFlow {
    private static final List<ActivityController<?>> OPEN = new ArrayList<ActivityController<?>>();

    private CourseFlow() {
    }

    /** Signs in on Wi-Fi with no download manager left from an earlier test. */
    static HomepageSxln signIn() throws Exception {
        DownloadService.DOWNLOAD_MANAGER = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return TestBackend.signIn();
    }

    /** Ends the activities the test opened (stops the study-time timers of course pages). */
    static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            c.pause().stop().destroy();
        }
        OPEN.clear();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /** Pauses an activity the test opened (as when the user leaves it). */
    static void pause(Activity a) {
        for (ActivityController<?> c : OPEN) {
            if (c.get() == a) {
                c.pause();
            }
        }
    }

    /** Pulls a pull-to-refresh view by dy pixels (positive: down from the top, negative: up at the end). */
    static void pull(View view, int dy) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        float y = dy > 0 ? 100 : 1000;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 240, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 240, y + dy, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 240, y + dy, 0));
    }

    /** The activity that from started last; fails if none. */
    static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return intent;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps entry child of group in the side menu; returns the HomeLesson shown on the right. */
    static HomeLesson menu(HomepageSxln home, int group, int child) throws Exception {
        final ExpandableListView list = (ExpandableListView) home.findViewById(R.id.menu_fragment_listView);
        TestBackend.await(() -> list.getExpandableListAdapter() != null);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.collapseGroup(g);
        }
        list.expandGroup(group);
        list.performItemClick(null, group + 1 + child, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeLesson) home.getSupportFragmentManager().findFragmentById(R.id.right);
    }

    /** Opens the course page the activity started and waits for its detail. */
    static WeeklyOneLessonActivity coursePage(Activity from) throws Exception {
        final WeeklyOneLessonActivity page = open(WeeklyOneLessonActivity.class, next(from));
        final TextView title = (TextView) page.findViewById(R.id.weekly_one_lesson_title);
        TestBackend.await(() -> title.getText().length() > 0);
        return page;
    }

    /** The course at position of category 马克思主义理论 (101 first, not enrolled), opened from its row. */
    static WeeklyOneLessonActivity listedCourse(HomepageSxln home, int position) throws Exception {
        HomeLesson lessons = menu(home, 1, 0);
        final RecyclerView list = (RecyclerView) lessons.getView().findViewById(R.id.lesson_list1);
        TestBackend.await(() -> list.getAdapter().getItemCount() > position);
        Views.row(list, position).performClick();
        return coursePage(home);
    }

    /** Opens the user centre from the home page, taps its entry item and opens the screen that starts. */
    static <T extends Activity> T fromUserCentre(HomepageSxln home, int item, Class<T> type) {
        home.findViewById(R.id.myself_info).performClick();
        User_center center = open(User_center.class, next(home));
        center.findViewById(item).performClick();
        return open(type, next(center));
    }

    /** My courses (user centre → 我的课程) and its course at position, opened. */
    static WeeklyOneLessonActivity myCourse(HomepageSxln home, int position) throws Exception {
        Activity lessons = fromUserCentre(home, R.id.user_center_my_lesson, com.welrarex.activity.MyLessonActivity.class);
        final RecyclerView list = (RecyclerView) lessons.findViewById(R.id.my_lesson_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() > position);
        Views.row(list, position).performClick();
        return coursePage(lessons);
    }
}
