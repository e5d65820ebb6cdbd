/*
 * Tests the course lists that the side menu shows in the HomeLesson fragment. They cover paging
 * ten courses at a time, reloading page 1 from a tab or a pull, asking again for a page that
 * failed, a topic's list, and enrolling or dropping from a row. CourseFlow.menu picks the
 * category, Views.row reaches a row of the RecyclerView, and reaching row 9 makes the fragment ask
 * for the next page. Counts are awaited because every load finishes in the background.
 */
package com.welrarex.course;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.application.App;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.adapter.HomelessonAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** COURSE-1 to 3: the course lists of the side menu's categories and topics. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    /**
     * Destroys the activities that CourseFlow opened during the test.
     */
    @After
    public void tearDown() {
        CourseFlow.closeAll();
    }

    /**
     * Reads the course name shown in the row at position, through Views.row.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) Views.row(list, position).findViewById(R.id.lesson_name)).getText().toString();
    }

    /** COURSE-1: a category's courses, ten a page, more at the end, page 1 again on a pull down. */
    @Test
    public void categoryPagesAndRefreshes() throws Exception {
        HomepageSxln home = CourseFlow.signIn();
        HomeLesson lessons = CourseFlow.menu(home, 1, 0); // 政治理论 › 马克思主义理论
        final RecyclerView list = (RecyclerView) lessons.getView().findViewById(R.id.lesson_list1);
        // The first page holds ten courses.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("马克思主义基本原理导读", name(list, 0));

        Views.row(list, 9); // scrolled to the end
        // The count grows from 10 to 12, so page 2 of this category holds two courses. Item 11 is
        // read from the adapter's data, so no row view is needed for it.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("马克思主义哲学史", ((HomelessonAdapter) list.getAdapter()).getData().get(11).getCourseBase().getName());

        // After the tab loads, the count drops back to 10, which shows the list was replaced and
        // not appended to.
        lessons.getView().findViewById(R.id.hotest_top).performClick(); // a tab loads page 1 afresh
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("马克思主义基本原理导读", ((HomelessonAdapter) list.getAdapter()).getData().get(0).getCourseBase().getName());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) lessons.getView().findViewById(R.id.srl_home_lesson);
        // The private mListener of SwipeRefreshLayout is fetched by reflection and called
        // directly. This runs the same refresh a pull would, without simulating touch.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("马克思主义基本原理导读", name(list, 0));
    }

    /** COURSE-1: a page that failed to load comes when the end is reached again, none skipped. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        HomeLesson lessons = CourseFlow.menu(CourseFlow.signIn(), 1, 0);
        final RecyclerView list = (RecyclerView) lessons.getView().findViewById(R.id.lesson_list1);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        String base = App.getInstance().getBASE_URL();
        // Pointing the base URL at a closed local port makes the page-2 request fail. idle(0) runs
        // the pending main-looper work so the failure is handled before the URL is restored.
        App.getInstance().setBASE_URL("http://127.0.0.1:1"); // no connection
        Views.row(list, 9);
        CourseFlow.idle(0);
        App.getInstance().setBASE_URL(base);
        TestBackend.await(() -> {
            // Each retry rebinds row 9 and reaches it again, repeating the end-of-list trigger
            // until the count reaches 12.
            list.getAdapter().notifyItemChanged(9); // scrolled to the end again
            Views.row(list, 9);
            return list.getAdapter().getItemCount() == 12;
        });
        // Item 11 is page 2's second course, so the retry asked for page 2 again and no page was
        // skipped.
        assertEquals("马克思主义哲学史", ((HomelessonAdapter) list.getAdapter()).getData().get(11).getCourseBase().getName());
    }

    /** COURSE-2: a topic's courses. */
    @Test
    public void topicCourses() throws Exception {
        HomepageSxln home = CourseFlow.signIn();
        // Group 0, child 0 is a topic and not a category; its list holds two courses.
        HomeLesson lessons = CourseFlow.menu(home, 0, 0); // 专题学习 › 新时代理论学习
        final RecyclerView list = (RecyclerView) lessons.getView().findViewById(R.id.lesson_list1);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("马克思主义基本原理导读", name(list, 0));
        assertEquals("党的建设历程", name(list, 1));
    }

    /** COURSE-3: enrol in a course from its row, then drop it again; a drop the backend refuses says so. */
    @Test
    public void enrolAndDropFromRow() throws Exception {
        HomepageSxln home = CourseFlow.signIn();
        HomeLesson lessons = CourseFlow.menu(home, 1, 0);
        final RecyclerView list = (RecyclerView) lessons.getView().findViewById(R.id.lesson_list1);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        // The label is read again from the row after each change, so each assertion sees the row
        // as it is bound now.
        final TextView[] choose = {(TextView) Views.row(list, 0).findViewById(R.id.tv_home_lesson_choose)};
        assertEquals("选课", choose[0].getText().toString());

        choose[0].performClick();
        TestBackend.await(() -> "选课成功".equals(Views.toast()));
        choose[0] = (TextView) Views.row(list, 0).findViewById(R.id.tv_home_lesson_choose);
        assertEquals("已选课", choose[0].getText().toString());

        choose[0].performClick();
        TestBackend.await(() -> "取消选课成功".equals(Views.toast()));
        choose[0] = (TextView) Views.row(list, 0).findViewById(R.id.tv_home_lesson_choose);
        assertEquals("选课", choose[0].getText().toString());

        choose[0].performClick();
        TestBackend.await(() -> "选课成功".equals(Views.toast()));
        // After enrolling again, 我的课程 lists seven courses. Dropping row 6 there brings it to six,
        // while the category row still shows 已选课.
        Activity mine = CourseFlow.fromUserCentre(home, R.id.user_center_my_lesson, MyLessonActivity.class);
        final RecyclerView mineList = (RecyclerView) mine.findViewById(R.id.my_lesson_list);
        TestBackend.await(() -> mineList.getAdapter().getItemCount() == 7);
        Views.row(mineList, 6).findViewById(R.id.tv_my_course_unselect).performClick(); // dropped there meanwhile
        TestBackend.await(() -> mineList.getAdapter().getItemCount() == 6);
        // The stale row asks to drop a course that is no longer enrolled, and the backend's
        // refusal shows as 取消选课失败.
        Views.row(list, 0).findViewById(R.id.tv_home_lesson_choose).performClick();
        TestBackend.await(() -> "取消选课失败".equals(Views.toast()));
    }
}
