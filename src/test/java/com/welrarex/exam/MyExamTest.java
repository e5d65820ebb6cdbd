/*
 * Robolectric tests that open the exam list from the user centre against the test backend. They
 * check the list's rows, its refresh, its empty state, the score dialog and the rules page. Every
 * test goes through openList, which stores the opened activity in the exams field so that later
 * steps can read the intents it started. examsOfStudent5 also waits until the first row has bound
 * its title, because rows arrive from the backend asynchronously. Views are read by id through the
 * Views helpers, and every wait is a condition handed to TestBackend.await.
 */
package com.welrarex.exam;

import static com.welrarex.exam.ExamPath.fromUserCenter;
import static com.welrarex.exam.ExamPath.open;
import static com.welrarex.exam.ExamPath.pullToRefresh;
import static com.welrarex.Views.row;
import static com.welrarex.Views.text;
import static com.welrarex.exam.ExamPath.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.welrarex.TestBackend;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.ExamWebViewActivity;
import com.welrarex.zhongqing.MyExamActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** EXAM-1 to EXAM-3: the exam list, an exam's score and its rules. */
@RunWith(RobolectricTestRunner.class)
public class MyExamTest {
    /**
     * Set by openList and read by the rules test, which needs the list activity to get the intent
     * it started next.
     */
    private MyExamActivity exams;

    /**
     * Opens the list as reached from the user centre's 我的考试 entry for the given student, checks
     * the header title and returns the RecyclerView, whose rows may still be empty at that point.
     */
    private RecyclerView openList(int studentId) throws Exception {
        exams = open(MyExamActivity.class, fromUserCenter(R.id.user_center_my_exam, studentId));
        assertEquals("我的考试", text(exams.findViewById(R.id.base_head), R.id.show_lesson_title));
        return (RecyclerView) exams.findViewById(R.id.exam_list);
    }

    private RecyclerView examsOfStudent5() throws Exception {
        final RecyclerView list = openList(5);
        // The empty-state row also sits at position 0 but has no item_TextView1, as
        // aStudentWithoutExamsSeesTheEmptyList shows, so waiting on the title view tells loaded
        // exams apart from that placeholder.
        TestBackend.await(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.item_TextView1) != null);
        return list;
    }

    @Test
    public void listsMyExamsAndRefreshesWithoutRepeating() throws Exception {
        RecyclerView list = examsOfStudent5();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("党章党规知识测试", text(row(list, 0), R.id.item_TextView1));
        // The expected end date is December 31 of the year the test runs, so the string is built
        // from the current year and then -12-31 rather than written as a fixed value.
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()) + "-12-31", text(row(list, 0), R.id.item_TextView4));
        assertEquals("廉政法规考试", text(row(list, 1), R.id.item_TextView1));

        // The list's parent is the SwipeRefreshLayout that owns the pull gesture and its
        // refreshing flag.
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The row view is captured before the refresh, so the click below lands on a view bound to
        // the old data while the list reloads.
        View shown = row(list, 1);
        pullToRefresh(refresh);
        shown.findViewById(R.id.item_TextView8).performClick(); // a row tapped while the list reloads: no exam
        TestBackend.await(() -> !refresh.isRefreshing());
        // The count is still 2 once refreshing ends, so a reload replaces the rows rather than
        // appending a second copy.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("廉政法规考试", text(row(list, 1), R.id.item_TextView1));
    }

    @Test
    public void aStudentWithoutExamsSeesTheEmptyList() throws Exception {
        RecyclerView list = openList(99);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        pullToRefresh(refresh);
        TestBackend.await(() -> !refresh.isRefreshing());
        // An empty result still yields one adapter item: the placeholder row, which carries no
        // exam title view.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(row(list, 0).findViewById(R.id.item_TextView1));
        // The expected string is the placeholder's single text, 暂无考试, in the form texts returns
        // it.
        assertEquals("暂无考试|", texts(row(list, 0)));
    }

    @Test
    public void showsTheFinalScoreOfAnExam() throws Exception {
        RecyclerView list = examsOfStudent5();
        // item_TextView8 on the second exam shows its final score in a dialog instead of starting
        // a screen.
        row(list, 1).findViewById(R.id.item_TextView8).performClick();
        assertEquals("当前考试的分数是:55", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_dialog_message));
    }

    @Test
    public void opensTheRulesOrSaysNoAttemptsAreLeft() throws Exception {
        RecyclerView list = examsOfStudent5();
        // The second exam has no attempts left, so its rules button only shows this toast.
        row(list, 1).findViewById(R.id.item_TextView7).performClick();
        assertEquals("当前考试已没有次数或者补考次数,请联系管理员!", ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.item_TextView7).performClick();
        // The first exam's rules open in ExamWebViewActivity, which is built from the intent the
        // list activity started.
        ExamWebViewActivity rules = open(ExamWebViewActivity.class,
                shadowOf(exams).getNextStartedActivity());
        assertEquals("考试须知", text(rules.getWindow().getDecorView(), R.id.show_lesson_title));
        final WebView web = (WebView) rules.findViewById(R.id.wb_courses_detail);
        // The rules come from the backend and are loaded into the WebView as data, so the test
        // waits until loadDataWithBaseURL has been called before reading the content.
        TestBackend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每人可考3次，取最高分。"));
    }
}
