/*
 * Exercises the my-courses list reached from the user centre, checking the row counts under the
 * all, unfinished and finished tabs. The counts fit together: six in all, five unfinished and one
 * finished. Tapping a row must start the course page with the course id and a from value. Dropping
 * a course is checked both on a plain reload and when a tab switch is sent before the drop's reply
 * arrives.
 */
package com.welrarex.course;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.sxln.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** COURSE-15 and 16: my courses (user centre → 我的课程). */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    @After
    public void tearDown() {
        CourseFlow.closeAll();
    }

    private static Activity myCourses() throws Exception {
        return CourseFlow.fromUserCentre(CourseFlow.signIn(), R.id.user_center_my_lesson, MyLessonActivity.class);
    }

    /**
     * The title is read from the item_title view of the row that Views.row returns for that
     * position.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) Views.row(list, position).findViewById(R.id.item_title)).getText().toString();
    }

    /** COURSE-15: all, unfinished and finished courses; a row opens its course page. */
    @Test
    public void coursesByState() throws Exception {
        Activity lessons = myCourses();
        final RecyclerView list = (RecyclerView) lessons.findViewById(R.id.my_lesson_list);
        // The all tab starts with six rows: five unfinished plus one finished.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 6);

        lessons.findViewById(R.id.my_lesson_uncomplete_RelativeLayout).performClick();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("党的建设历程", title(list, 0));

        lessons.findViewById(R.id.my_lesson_complete_RelativeLayout).performClick();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1 && "党章学习".equals(title(list, 0)));

        Views.row(list, 0).performClick();
        Intent page = CourseFlow.next(lessons);
        assertEquals(103, page.getIntExtra("id", 0));
        assertEquals("myclass", page.getStringExtra("from"));
    }

    /** COURSE-16: dropping a course removes its row, also on the next load, and no other row. */
    @Test
    public void dropCourse() throws Exception {
        Activity lessons = myCourses();
        final RecyclerView list = (RecyclerView) lessons.findViewById(R.id.my_lesson_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 6);
        // Dropping row 0 leaves five rows, and the former second row moves to the top.
        Views.row(list, 0).findViewById(R.id.tv_my_course_unselect).performClick();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("党章学习", title(list, 0));

        lessons.findViewById(R.id.my_lesson_all_RelativeLayout).performClick();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 5 && "党章学习".equals(title(list, 0)));

        Views.row(list, 1).findViewById(R.id.tv_my_course_unselect).performClick();
        // The finished tab is requested while the drop is still pending, so two replies can arrive
        // in either order.
        lessons.findViewById(R.id.my_lesson_complete_RelativeLayout).performClick(); // before the drop's reply
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1 && "党章学习".equals(title(list, 0)));
        // The sleep gives both background replies time to arrive, and idle(0) runs what they
        // posted before the final check.
        Thread.sleep(200); // both replies in
        CourseFlow.idle(0);
        assertEquals("党章学习", title(list, 0));
    }
}
