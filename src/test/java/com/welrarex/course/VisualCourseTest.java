package com.welrarex.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.welrarex.Views;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** COURSE-19: a visual courseware page, opened as the course lists open assemble_type "3". */
@RunWith(RobolectricTestRunner.class)
public class VisualCourseTest {

    @After
    public void tearDown() {
        CourseFlow.closeAll();
    }

    @Test
    public void visualCourseware() throws Exception {
        HomepageSxln home = CourseFlow.signIn();
        Intent intent = new Intent(home, VisualizationCourseActivity.class);
        intent.putExtra("id", 115);
        intent.putExtra("uri", "/visual115.html");
        intent.putExtra("title", "马克思主义哲学史");
        Activity visual = CourseFlow.open(VisualizationCourseActivity.class, intent);

        assertEquals("马克思主义哲学史", Views.text(visual, R.id.show_lesson_title));
        assertEquals(View.GONE, visual.findViewById(R.id.show_lesson_right_image).getVisibility());
        WebView web = (WebView) visual.findViewById(R.id.wv_visual_course);
        assertEquals(App.getInstance().getBASE_URL() + "/visual115.html", shadowOf(web).getLastLoadedUrl());

        visual.findViewById(R.id.show_lesson_goback).performClick();
        assertEquals(true, visual.isFinishing());
    }
}
