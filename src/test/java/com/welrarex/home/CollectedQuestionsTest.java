/*
 * Robolectric tests of the collected-questions screen, reached from the home screen's user centre
 * and run against the test backend. They cover the first page, a second page pulled up, opening
 * one question, and deleting questions in edit mode, both online and with the base URL pointed at
 * an address where nothing answers. Every adapter count adds one to the number of questions for
 * the list's extra item at position 0, so 10 + 1 means ten questions and question rows start at
 * child 1. A deletion is checked twice: in the list that made it, and in a freshly opened screen
 * that shows what the backend still holds.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.application.App;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.CollectActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.QuestionDetailActivity;
import com.welrarex.sxln.bean.CollectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HOME-18: 我的收藏's collected questions: paged, one opened, two deleted in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class CollectedQuestionsTest {

    @Test
    public void opensAndDeletesCollectedQuestions() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        home.findViewById(R.id.myself_info).performClick();
        // Each screen is built from the intent its predecessor started, following the same path as
        // a user tapping through.
        User_center centre = Robolectric.buildActivity(User_center.class, HomeScreens.next(home)).setup().get();
        centre.findViewById(R.id.user_center_my_collect).performClick();
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, HomeScreens.next(centre)).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) collect.findViewById(R.id.sec_lv);
        ListView rows = list.getRefreshableView();
        // The first page holds ten questions.
        TestBackend.await(() -> rows.getAdapter().getCount() == 10 + 1);
        HomeScreens.pullUp(list);
        // Pulling up fetches the next page, which adds two questions, for twelve in all.
        TestBackend.await(() -> rows.getAdapter().getCount() == 12 + 1);

        // A question opens its detail page.
        HomeScreens.layout(collect);
        // layout runs first so the ListView has child views; child 1 is the first question because
        // child 0 is the extra item.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent detail = HomeScreens.next(collect);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the clicked question's bean, and 301 is the id of that first
        // question in the backend data.
        assertEquals(301, ((CollectBean.DataEntity.QuestionListEntity) detail.getSerializableExtra("data")).getId());
        assertEquals("单选题", Views.text(rows.getChildAt(1), R.id.collect_type));

        // 编辑: tick two questions, 删除 (2), 确定.
        TextView edit = (TextView) collect.findViewById(R.id.collect_edit);
        edit.performClick();
        // Edit mode turns the 编辑 label into 取消 and shows a check box on each row.
        assertEquals("取消", edit.getText().toString());
        HomeScreens.layout(collect);
        CheckBox first = (CheckBox) rows.getChildAt(1).findViewById(R.id.collect_check);
        assertEquals(View.VISIBLE, first.getVisibility());
        first.performClick();
        ((CheckBox) rows.getChildAt(2).findViewById(R.id.collect_check)).performClick();
        Button delete = (Button) collect.findViewById(R.id.down_load_delecte);
        // The delete button shows the number of ticked questions in its label.
        assertEquals("删除(2)", delete.getText().toString());
        delete.performClick();
        // custom_dialog_negative confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        TestBackend.await(() -> "删除成功！".equals(Views.toast()));
        // Deleting two of twelve leaves ten, and finishing the deletion also leaves edit mode and
        // hides the bottom bar.
        assertEquals(10 + 1, rows.getAdapter().getCount());
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, collect.findViewById(R.id.down_load_bottom_LinearLayout).getVisibility());

        // The backend no longer holds them: the screen opened again lists 10.
        centre.findViewById(R.id.user_center_my_collect).performClick();
        // A new screen loads again from the backend, so it lists only the questions that were not
        // deleted.
        CollectActivity again = Robolectric.buildActivity(CollectActivity.class, HomeScreens.next(centre)).setup().get();
        ListView fresh = ((PullToRefreshListView) again.findViewById(R.id.sec_lv)).getRefreshableView();
        TestBackend.await(() -> fresh.getAdapter().getCount() == 10 + 1);
        HomeScreens.pullUp((PullToRefreshListView) again.findViewById(R.id.sec_lv));
        TestBackend.await(() -> "暂无更多内容".equals(Views.toast()));
        // The ten remaining questions fit on one page, so pulling up finds nothing more and the
        // count stays at ten.
        assertTrue(fresh.getAdapter().getCount() == 10 + 1);

        // 编辑, 全选, 删除, 确定: every loaded question goes, the rows not drawn too.
        again.findViewById(R.id.collect_edit).performClick();
        // 全选 ticks every loaded question, including rows that are not laid out on screen.
        again.findViewById(R.id.down_load_selectAll).performClick();
        again.findViewById(R.id.down_load_delecte).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        TestBackend.await(() -> "删除成功！".equals(Views.toast()));
        // Only the extra item remains once all ten questions are gone.
        assertEquals(0 + 1, fresh.getAdapter().getCount());
        centre.findViewById(R.id.user_center_my_collect).performClick();
        CollectActivity last = Robolectric.buildActivity(CollectActivity.class, HomeScreens.next(centre)).setup().get();
        // With nothing collected, a newly opened screen hides its list view.
        TestBackend.await(() -> last.findViewById(R.id.sec_lv).getVisibility() == View.GONE);
    }

    @Test
    public void keepsPageAndQuestionsWhenOffline() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        home.findViewById(R.id.myself_info).performClick();
        User_center centre = Robolectric.buildActivity(User_center.class, HomeScreens.next(home)).setup().get();
        centre.findViewById(R.id.user_center_my_collect).performClick();
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, HomeScreens.next(centre)).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) collect.findViewById(R.id.sec_lv);
        ListView rows = list.getRefreshableView();
        TestBackend.await(() -> rows.getAdapter().getCount() == 10 + 1);

        // Offline, the next page fails; back online, the next pull still brings it.
        String base = App.getInstance().getBASE_URL();
        App.getInstance().setBASE_URL("http://127.0.0.1:1");
        HomeScreens.pullUp(list);
        // Waits for the failed load to end the refresh before going back online.
        TestBackend.await(() -> !list.isRefreshing());
        App.getInstance().setBASE_URL(base);
        HomeScreens.pullUp(list);
        // Back online, one pull brings the second page, so the failed request did not use up that
        // page.
        TestBackend.await(() -> rows.getAdapter().getCount() == 12 + 1);

        // Offline, deleting a question fails: it says so, and the question stays.
        App.getInstance().setBASE_URL("http://127.0.0.1:1");
        collect.findViewById(R.id.collect_edit).performClick();
        HomeScreens.layout(collect);
        // One question is ticked, and the delete request goes to the unreachable address.
        rows.getChildAt(1).findViewById(R.id.collect_check).performClick();
        collect.findViewById(R.id.down_load_delecte).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        TestBackend.await(() -> "删除失败！".equals(Views.toast()));
        // All twelve questions stay in the list after the failed deletion.
        assertEquals(12 + 1, rows.getAdapter().getCount());
    }
}
