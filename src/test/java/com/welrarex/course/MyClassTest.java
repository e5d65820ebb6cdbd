/*
 * Walks a signed-in student from the user centre into the class list and on into one class's
 * course list, all through CourseFlow and Robolectric. Replies come back asynchronously, so every
 * check on loaded data waits in TestBackend.await rather than asserting at once. The course-list
 * test pages forward by pulling up and back by pulling down. It also holds the lock found in
 * Backend's running field, which keeps a reply from arriving while the pull is under way. It ends
 * by opening a listed course and dropping it from that course's own page.
 */
package com.welrarex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.MyClassActivity;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.ClassDetailsActivity;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.Backend;

/** COURSE-17 and 18: my classes (user centre → 我的班级) and a class's courses. */
@RunWith(RobolectricTestRunner.class)
public class MyClassTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so screens one test opened
     * through CourseFlow are closed before the next test starts.
     */
    @After
    public void tearDown() {
        CourseFlow.closeAll();
    }

    /**
     * Each test starts from a fresh sign-in, taps the user centre's class row and gets back the
     * MyClassActivity that CourseFlow opened from it.
     */
    private static Activity myClasses() throws Exception {
        return CourseFlow.fromUserCentre(CourseFlow.signIn(), R.id.user_center_my_class, MyClassActivity.class);
    }

    /** COURSE-17: the class with its requirements under it once opened. */
    @Test
    public void classWithRequirements() throws Exception {
        Activity classes = myClasses();
        // getRefreshableView unwraps the pull-to-refresh container to reach the inner
        // ExpandableListView, whose adapter appears only after the class list reply, hence the
        // wait.
        final ExpandableListView list = ((PullToRefreshExpandableListView) classes.findViewById(R.id.lvExp)).getRefreshableView();
        TestBackend.await(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Passing a null convertView makes the adapter build a new row for group 0, so the text
        // can be read without the list being laid out.
        TextView name = (TextView) adapter.getGroupView(0, false, null, list).findViewById(R.id.tv_class_name);
        assertEquals("2026年第一期公务员理论学习培训班", name.getText().toString());

        // Idling after the click lets work posted by it run before the expanded state is checked.
        adapter.getGroupView(0, false, null, list).performClick();
        CourseFlow.idle(0);
        assertTrue(list.isGroupExpanded(0));
        // Child 0 and child 1 are the first class's two requirement lines, in that order.
        assertEquals("测试要求：完成全部课程练习", ((TextView) adapter.getChildView(0, 0, false, null, list)).getText().toString());
        assertEquals("考试要求：结业考试成绩不低于60分", ((TextView) adapter.getChildView(0, 1, false, null, list)).getText().toString());
    }

    /** COURSE-18: a class's courses, five a page, and a course opened from them. */
    @Test
    public void classCourses() throws Exception {
        Activity classes = myClasses();
        final ExpandableListView groups = ((PullToRefreshExpandableListView) classes.findViewById(R.id.lvExp)).getRefreshableView();
        TestBackend.await(() -> groups.getExpandableListAdapter() != null);
        // The tap on the class-courses text inside group 0's row starts the details page;
        // CourseFlow.next takes that started intent from the class list.
        groups.getExpandableListAdapter().getGroupView(0, false, null, groups).findViewById(R.id.tv_class_courses).performClick();

        final Activity details = CourseFlow.open(ClassDetailsActivity.class, CourseFlow.next(classes));
        // The expected title is a shortened form of the class name asserted in
        // classWithRequirements.
        assertEquals("2026年第一期公务员理论学", Views.text(details, R.id.show_lesson_title));
        final PullToRefreshListView pull = (PullToRefreshListView) details.findViewById(R.id.collectionlist);
        final ListView list = pull.getRefreshableView();
        // The list's adapter wraps the real one, so count reads the data rows only; the first page
        // holds five.
        TestBackend.await(() -> list.getAdapter() != null && count(list) == 5);

        // A negative distance drags upward; the sixth row comes from page 2, and the wait also
        // covers the end of the refreshing state.
        CourseFlow.pull(pull, -400); // pull up: the next page
        TestBackend.await(() -> count(list) == 6 && !pull.isRefreshing());
        // The started intent must carry course id 102 and the from value "myclass" for the course
        // page.
        list.performItemClick(null, 1, 0);
        Intent page = CourseFlow.next(details);
        assertEquals(102, page.getIntExtra("id", 0));
        assertEquals("myclass", page.getStringExtra("from"));

        // This third pull asks past the last page.
        CourseFlow.pull(pull, -400); // nothing more
        // MyCLassLesson keeps the last page in its field course; an empty one ends the pull with a toast.
        final Fragment lessons = ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("Body")
                .getChildFragmentManager().findFragmentById(R.id.class_details_body);
        // The field is private, so reflection reads it; waiting for null shows the empty page was
        // handled before the toast is checked.
        final Field lastPage = lessons.getClass().getDeclaredField("course");
        lastPage.setAccessible(true);
        TestBackend.await(() -> lastPage.get(lessons) == null);
        CourseFlow.idle(500);
        TestBackend.await(() -> "没有数据了".equals(Views.toast()));

        // Pull down while the backend is slow: only page 1's reply ends the pull.
        ShadowToast.reset();
        // While the lock is held no reply comes, so the pull down and the idling both happen with
        // the request still open.
        synchronized (backend()) {
            CourseFlow.pull(pull, 400);
            CourseFlow.idle(500);
        }
        // After the lock is released, page 1's reply replaces the six rows with five, and the pull
        // ends.
        TestBackend.await(() -> count(list) == 5 && !pull.isRefreshing());
        assertNull(Views.toast());

        // On its page a class course counts as selected, and 已选课 → 确定 drops it.
        final WeeklyOneLessonActivity course = CourseFlow.open(WeeklyOneLessonActivity.class, page);
        // A non-empty title shows the course detail has loaded before the select button is tapped.
        TestBackend.await(() -> Views.text(course, R.id.weekly_one_lesson_title).length() > 0);
        course.findViewById(R.id.selected).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        TestBackend.await(() -> "删除选课成功".equals(Views.toast()));
        // After the drop, the button's text is expected to read 选课 1.
        assertEquals("选课 1", Views.text(course, R.id.selected));
    }

    /** The stand-in backend, which answers no request while a test holds its lock. */
    private static Object backend() throws Exception {
        // running is a static field, so get(null) reads it without an instance; the returned
        // object serves as the lock.
        Field running = Backend.class.getDeclaredField("running");
        running.setAccessible(true);
        return running.get(null);
    }

    /**
     * The cast expects the list's adapter to be a HeaderViewListAdapter; unwrapping it leaves
     * header and footer rows out of the count.
     */
    private static int count(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
