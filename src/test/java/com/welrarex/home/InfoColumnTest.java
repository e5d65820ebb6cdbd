package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.InfoActivity;
import com.welrarex.sxln.bean.InfoBean;
import com.welrarex.sxln.fragment.HomepageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HOME-14: a news column from the home page: pages appended by pulls, the 全部 tab, an article opened. */
@RunWith(RobolectricTestRunner.class)
public class InfoColumnTest {

    /** The 领导关怀 column, opened from its home page section title. */
    static InfoActivity openColumn() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        HomepageBody body = (HomepageBody) HomeScreens.right(home);
        RecyclerView tags = (RecyclerView) body.getView().findViewById(R.id.tag_rv);
        TestBackend.await(() -> body.mDataEntity != null && tags.getAdapter().getItemCount() == 7);
        HomeScreens.layout(home);
        body.getView().findViewById(R.id.info_1).performClick();
        return Robolectric.buildActivity(InfoActivity.class, HomeScreens.next(home)).setup().get();
    }

    /** The title of the article at a list position (0 is the pull header). */
    static String title(ListView rows, int position) {
        return ((InfoBean.DataEntity.ArticleListEntity) rows.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void pagesSwitchesTabsAndOpensAnArticle() throws Exception {
        InfoActivity column = openColumn();
        assertEquals("领导关怀", Views.text(column.getWindow().getDecorView(), R.id.sec_title));
        PullToRefreshListView list = (PullToRefreshListView) column.findViewById(R.id.sec_lv);
        ListView rows = list.getRefreshableView();
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10 + 1);
        assertEquals("理论学习交流会", title(rows, 1));
        // An article without a picture drawn in a row view that held one shows none.
        View row = rows.getAdapter().getView(1, null, rows);
        ((ImageView) row.findViewById(R.id.article_iv)).setImageResource(R.drawable.user_center_profle);
        assertNull(((ImageView) rows.getAdapter().getView(2, row, rows).findViewById(R.id.article_iv)).getDrawable());

        // A pull up appends the last 3; a further pull down finds no more.
        HomeScreens.pullUp(list);
        TestBackend.await(() -> rows.getAdapter().getCount() == 13 + 1);
        assertEquals("学习二十大精神", title(rows, 13));
        HomeScreens.pullDown(list);
        TestBackend.await(() -> "暂无更多内容".equals(Views.toast()));
        assertEquals(13 + 1, rows.getAdapter().getCount());

        // 全部: every article, most read first, from page 1 again.
        column.findViewById(R.id.tv_all).performClick();
        TestBackend.await(() -> "推动学习走深走实".equals(title(rows, 1)));
        assertEquals(10 + 1, rows.getAdapter().getCount());

        HomeScreens.layout(column);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent article = HomeScreens.next(column);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(209, article.getIntExtra("articleId", 0));
        assertEquals(1, article.getIntExtra("categoryId", 0));
    }

    /** With the backend out of reach, the column and a search in it end their loading and say so. */
    @Test
    public void saysWhenTheBackendIsOutOfReach() throws Exception {
        TestBackend.start();
        String base = App.getInstance().getBASE_URL();
        App.getInstance().setBASE_URL(base + "/down");
        InfoActivity column = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> "网络错误".equals(Views.toast()) && !loading.isShowing());

        // Back in reach, a pull brings the first page.
        App.getInstance().setBASE_URL(base);
        PullToRefreshListView list = (PullToRefreshListView) column.findViewById(R.id.sec_lv);
        HomeScreens.layout(column);
        HomeScreens.drag(list, -300);
        TestBackend.await(() -> list.getRefreshableView().getAdapter() != null);
        App.getInstance().setBASE_URL(base + "/down");
        EditText search = (EditText) column.findViewById(R.id.et_search);
        search.setText("领导");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> !loading.isShowing());
    }
}
