/*
 * Signs in and taps the my-courses footer tab. The content pane should then hold a MyLesson
 * fragment, and the title bar should show 我的课程 with its image hidden and its right-hand text
 * shown. The tab should be selected, and the list should fill with six courses.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.fragment.MyLesson;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HOME-6: footer tab 3 shows my courses under the title 我的课程. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTabTest {

    @Test
    public void showsMyCourses() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        home.findViewById(R.id.foot_lesson).performClick();
        assertTrue(HomeScreens.right(home) instanceof MyLesson);
        assertEquals("我的课程", Views.text(home.getWindow().getDecorView(), R.id.show_lesson_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.show_lesson_title).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.show_lesson_title_iv).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.show_lesson_right_text).getVisibility());
        assertTrue(home.findViewById(R.id.foot_lesson).isSelected());

        RecyclerView list = (RecyclerView) home.findViewById(R.id.my_lesson_list);
        // The list is filled by a backend reply after the tab is shown, so the test waits for its
        // six rows.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 6);
        String first = Views.text(Views.row(list, 0), R.id.item_title);
        String second = Views.text(Views.row(list, 1), R.id.item_title);
        // Joining the first two titles accepts the two courses in either order.
        assertTrue((first + second).contains("党的建设历程") && (first + second).contains("党章学习"));
    }
}
