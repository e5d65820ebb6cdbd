/*
 * Robolectric test of the enrol control on a course's search row, run against the test backend. It
 * withdraws from a course, lets an enrol fail with the base URL pointed at an address where
 * nothing answers, enrols again, and then has a withdrawal refused. That refusal comes because the
 * enrolment was already removed straight through the backend's API. Rows are read after a layout
 * at child 1, past the list's extra item.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.application.App;
import com.welrarex.bean.FilterCourses;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

/** HOME-5: withdrawing from and enrolling in a course through its search row's control. */
@RunWith(RobolectricTestRunner.class)
public class EnrolFromSearchTest {

    @Test
    public void withdrawsAndEnrolsFromASearchRow() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        SearchFragment search = HomeScreens.openSearch(home);
        search.mEditText.setText("党章");
        search.mEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PullToRefreshListView results = (PullToRefreshListView) search.getView().findViewById(R.id.search_result_l);
        ListView rows = results.getRefreshableView();
        // One course matches 党章.
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1 + 1);

        // 党章学习 is one of zhangsan's courses: its control withdraws.
        HomeScreens.layout(home);
        TextView control = (TextView) rows.getChildAt(1).findViewById(R.id.tv_search_lesson_choose);
        assertEquals("取消选课", control.getText().toString());
        assertEquals(View.VISIBLE, control.getVisibility());
        control.performClick();
        TestBackend.await(() -> "取消选课成功".equals(Views.toast()));
        // layout rebinds the rows, so the control's new label is read from the updated view.
        HomeScreens.layout(home);
        TextView enrol = (TextView) rows.getChildAt(1).findViewById(R.id.tv_search_lesson_choose);
        assertEquals("选课", enrol.getText().toString());

        // Offline, enrolling fails: the loading dialog closes.
        String base = App.getInstance().getBASE_URL();
        App.getInstance().setBASE_URL("http://127.0.0.1:1");
        enrol.performClick();
        // The newest dialog right after the click is the loading dialog, and the test checks that
        // it closes even though the request fails.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> !loading.isShowing());
        App.getInstance().setBASE_URL(base);

        // Then it enrols again, and the row offers to withdraw once more.
        enrol.performClick();
        TestBackend.await(() -> "选课成功".equals(Views.toast()));
        HomeScreens.layout(home);
        View row = rows.getChildAt(1);
        assertEquals("取消选课", Views.text(row, R.id.tv_search_lesson_choose));

        // Withdrawn meanwhile elsewhere, the row's withdrawal is refused, and it says so.
        String id = ((FilterCourses) rows.getAdapter().getItem(1)).getSelected();
        // The enrolment is deleted through the backend's HTTP endpoint without going through the
        // app, so the row still offers 取消选课 for an enrolment that no longer exists.
        new URL(base + "/api/courseStudent/delMyCourse?studentId=" + SPUtils.getInstance("Login").getInt("Studentid")
                + "&courseStudentID=" + id).openStream().close();
        row.findViewById(R.id.tv_search_lesson_choose).performClick();
        TestBackend.await(() -> "取消选课失败".equals(Views.toast()));
    }
}
