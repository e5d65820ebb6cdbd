/*
 * Opens the first category list from the home menu and checks two kinds of row. A row of
 * assemble_type "4" starts ThreeScreenActivity. After scrolling to the end loads page 2, a row of
 * assemble_type "3" opens VisualizationCourseActivity. That page hides the header's right image
 * and loads its web page under the App's base URL, and its back button finishes the activity.
 */
package com.welrarex.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * COURSE-19: a visual courseware page (assemble_type "3"), opened from its row in a category's list,
 * where a three-screen course (USER-12) opens its own page too.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualCourseTest {

    @After
    public void tearDown() {
        CourseFlow.closeAll();
    }

    @Test
    public void visualCourseware() throws Exception {
        HomepageSxln home = CourseFlow.signIn();
        // CourseFlow.menu returns a fragment whose lesson_list1 RecyclerView holds ten rows on its
        // first page.
        RecyclerView list = (RecyclerView) CourseFlow.menu(home, 1, 0).getView().findViewById(R.id.lesson_list1);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        Views.row(list, 6).performClick(); // 共产党宣言导读, a three-screen course (assemble_type "4")
        assertEquals(ThreeScreenActivity.class.getName(), CourseFlow.next(home).getComponent().getClassName());
        // Asking Views.row for the last index scrolls the list there, and that loads page 2: 10 +
        // 2 gives 12 rows.
        Views.row(list, 9); // scrolled to the end: page 2 ends with 马克思主义哲学史
        TestBackend.await(() -> list.getAdapter().getItemCount() == 12);
        Views.row(list, 11).performClick();
        Activity visual = CourseFlow.open(VisualizationCourseActivity.class, CourseFlow.next(home));

        assertEquals("马克思主义哲学史", Views.text(visual, R.id.show_lesson_title));
        assertEquals(View.GONE, visual.findViewById(R.id.show_lesson_right_image).getVisibility());
        WebView web = (WebView) visual.findViewById(R.id.wv_visual_course);
        // The expected URL is built from the same base URL that the App holds, so the check
        // follows whatever base the test setup configures.
        assertEquals(App.getInstance().getBASE_URL() + "/visual115.html", shadowOf(web).getLastLoadedUrl());

        visual.findViewById(R.id.show_lesson_goback).performClick();
        assertEquals(true, visual.isFinishing());
    }
}
