/*
 * Tests the course page, WeeklyOneLessonActivity: its header facts, the intro toggle, the home
 * button, enrolling and dropping with a confirmation, collecting, liking, sharing, commenting and
 * practice questions. Each test opens the page through CourseFlow, either as course 0 of the
 * category list (not enrolled) or as course 0 of 我的课程 (enrolled). A count is asserted before and
 * after each backend round trip, and the trip's toast is awaited first. CourseFlow.idle(5000)
 * separates two taps on the same toggle.
 */
package com.welrarex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** COURSE-4, 7 to 10, 13 and 14: the course page and what its header and comment bar do. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {

    /**
     * Destroys the activities that CourseFlow opened, which ends each course page.
     */
    @After
    public void tearDown() {
        CourseFlow.closeAll();
    }

    /** COURSE-4: the page of a listed course, its intro toggle and the way home. */
    @Test
    public void coursePage() throws Exception {
        // The expected title, date, collect count and 选课 0 label are the values the test backend
        // holds for course 0 of the category list.
        WeeklyOneLessonActivity page = CourseFlow.listedCourse(CourseFlow.signIn(), 0);
        assertEquals("课程详情", Views.text(page, R.id.show_title));
        assertEquals("马克思主义基本原理导读", Views.text(page, R.id.weekly_one_lesson_title));
        assertEquals("2026-03-11", Views.text(page, R.id.weekly_one_lesson_time));
        assertTrue(Views.text(page, R.id.tv_lesson_introduce).startsWith("马克思主义基本原理导读：本课程"));
        assertEquals("4", Views.text(page, R.id.collectnum));
        assertEquals("选课 0", Views.text(page, R.id.selected));

        // The test does not assume which label comes first; it checks that a second tap shows the
        // other of 更多 and 收起.
        page.findViewById(R.id.show_more).performClick(); // the state is shared by all course pages
        String first = Views.text(page, R.id.tv_more);
        page.findViewById(R.id.show_more).performClick();
        assertEquals("更多".equals(first) ? "收起" : "更多", Views.text(page, R.id.tv_more));

        // sec_home starts HomepageSxln and finishes the course page.
        page.findViewById(R.id.sec_home).performClick();
        Intent home = CourseFlow.next(page);
        assertEquals(HomepageSxln.class.getName(), home.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** COURSE-7: enrol on the course page, then drop it after confirming. */
    @Test
    public void enrolAndDropOnPage() throws Exception {
        final WeeklyOneLessonActivity page = CourseFlow.listedCourse(CourseFlow.signIn(), 0);
        page.findViewById(R.id.selected).performClick();
        TestBackend.await(() -> "选课成功！".equals(Views.toast()));
        assertEquals("已选课 1", Views.text(page, R.id.selected));

        // The main looper is advanced 5 s before the second tap, the same wait the collect and
        // like tests use between taps.
        CourseFlow.idle(5000); // the button is enabled again
        page.findViewById(R.id.selected).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退选课程么？", ((TextView) confirm.findViewById(R.id.custom_dialog_message)).getText().toString());
        // The confirmation's negative button is the one that runs the drop, as the 删除选课成功 toast
        // and the 选课 0 label show.
        confirm.findViewById(R.id.custom_dialog_negative).performClick();
        TestBackend.await(() -> "删除选课成功".equals(Views.toast()));
        assertEquals("选课 0", Views.text(page, R.id.selected));

        // After the drop, tapping the picture only shows a toast asking the user to enrol.
        page.findViewById(R.id.img).performClick(); // dropped: no playing any more
        assertEquals("请选课！", Views.toast());
    }

    /** COURSE-8: collect the course, then take it back. */
    @Test
    public void collectAndUncollect() throws Exception {
        final WeeklyOneLessonActivity page = CourseFlow.listedCourse(CourseFlow.signIn(), 0);
        page.findViewById(R.id.collect).performClick();
        TestBackend.await(() -> "收藏成功".equals(Views.toast()));
        // Collecting raises the count from 4 to 5 and marks the button selected; taking it back
        // returns the count to 4.
        assertEquals("5", Views.text(page, R.id.collectnum));
        assertTrue(page.findViewById(R.id.collect).isSelected());

        CourseFlow.idle(5000);
        page.findViewById(R.id.collect).performClick();
        TestBackend.await(() -> "取消收藏成功".equals(Views.toast()));
        assertEquals("4", Views.text(page, R.id.collectnum));
    }

    /** COURSE-9: like the course, then take it back. */
    @Test
    public void likeAndUnlike() throws Exception {
        final WeeklyOneLessonActivity page = CourseFlow.listedCourse(CourseFlow.signIn(), 0);
        // The like count goes from 7 to 8 and back to 7 over the two taps.
        assertEquals("7", Views.text(page, R.id.dianzan_num));
        page.findViewById(R.id.dianzan).performClick();
        TestBackend.await(() -> "点赞成功".equals(Views.toast()));
        assertEquals("8", Views.text(page, R.id.dianzan_num));

        CourseFlow.idle(5000);
        page.findViewById(R.id.dianzan).performClick();
        TestBackend.await(() -> "取消点赞成功".equals(Views.toast()));
        assertEquals("7", Views.text(page, R.id.dianzan_num));
    }

    /** COURSE-10: share opens the share panel and counts the share. */
    @Test
    public void share() throws Exception {
        final WeeklyOneLessonActivity page = CourseFlow.listedCourse(CourseFlow.signIn(), 0);
        assertEquals("5", Views.text(page, R.id.share_num));
        // The tap shows an AlertDialog titled with the course name. The share is also counted
        // without a further tap, so the toast is awaited and the count goes from 5 to 6.
        page.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("马克思主义基本原理导读", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        TestBackend.await(() -> "分享成功".equals(Views.toast()));
        assertEquals("6", Views.text(page, R.id.share_num));
    }

    /** COURSE-13: an empty comment is refused; a comment is posted and listed. */
    @Test
    public void comment() throws Exception {
        // The first course of 我的课程 is enrolled and starts with two comments.
        final WeeklyOneLessonActivity page = CourseFlow.myCourse(CourseFlow.signIn(), 0); // 党的建设历程
        final ListView comments = (ListView) page.findViewById(R.id.lv_course_comment);
        TestBackend.await(() -> comments.getAdapter() != null);
        assertEquals("2", Views.text(page, R.id.comment_num));

        // An empty box is refused at once with a toast, without a backend call, so no await is
        // needed.
        page.findViewById(R.id.ll_comment).performClick();
        assertEquals("请输入评论内容", Views.toast());

        EditText box = (EditText) page.findViewById(R.id.et_comment_content);
        box.setText("联系实际，很有收获");
        page.findViewById(R.id.ll_comment).performClick();
        // A successful post clears the box, raises the count to 3 and puts the new comment first,
        // under the signed-in name 张三.
        TestBackend.await(() -> "评论成功".equals(Views.toast()));
        assertEquals("", box.getText().toString());
        TestBackend.await(() -> "3".equals(Views.text(page, R.id.comment_num)));
        assertEquals(3, comments.getAdapter().getCount());
        assertEquals("张三", ((TextView) comments.getAdapter().getView(0, null, comments)
                .findViewById(R.id.course_comment_name)).getText().toString());
    }

    /** COURSE-14: the practice questions, one after the other. */
    @Test
    public void practiceQuestions() throws Exception {
        final WeeklyOneLessonActivity page = CourseFlow.listedCourse(CourseFlow.signIn(), 0);
        // The question view appears only after the practice questions have loaded.
        TestBackend.await(() -> page.findViewById(R.id.tv_question_index) != null);
        assertEquals("第1题/共3题", Views.text(page, R.id.tv_question_index));

        page.findViewById(R.id.btn_next_question).performClick();
        // The page moves to question 2 only after the main looper has run 1000 ms of delayed work.
        CourseFlow.idle(1000);
        assertEquals("第2题/共3题", Views.text(page, R.id.tv_question_index));
    }
}
