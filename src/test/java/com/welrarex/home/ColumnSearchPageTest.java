/*
 * Robolectric tests of InfoSecActivity, a news column's separate search page, run against the test
 * backend. The first test reaches the page from the column that InfoColumnTest.openColumn opens,
 * then searches, pulls the next page and opens an article. The second test builds the page
 * directly and checks a pull before any search and a pull after the query is emptied. Counts add
 * one to the number of articles for the list's extra item, and titles are read through
 * InfoColumnTest.title.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.InfoActivity;
import com.welrarex.sxln.activity.InfoSecActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HOME-16: the column's search page: a search, its next page, an article opened. */
@RunWith(RobolectricTestRunner.class)
public class ColumnSearchPageTest {

    @Test
    public void searchesOnItsOwnPage() throws Exception {
        InfoActivity column = InfoColumnTest.openColumn();
        column.findViewById(R.id.ll_search).performClick();
        InfoSecActivity page = Robolectric.buildActivity(InfoSecActivity.class, HomeScreens.next(column)).setup().get();
        // The page shows the column's title, and its tab bar ll_tool stays hidden.
        assertEquals("领导关怀", Views.text(page.getWindow().getDecorView(), R.id.sec_title));
        assertEquals(View.GONE, page.findViewById(R.id.ll_tool).getVisibility());
        PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.sec_lv);
        ListView rows = list.getRefreshableView();
        // No adapter is set until a search or a pull loads something.
        assertNull(rows.getAdapter());

        EditText search = (EditText) page.findViewById(R.id.et_search);
        search.setText("学习");
        // Sending IME_ACTION_SEARCH to the field runs the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10 + 1);
        assertEquals("理论学习交流会", InfoColumnTest.title(rows, 1));
        HomeScreens.pullUp(list);
        // The next page of results adds three, thirteen in all, so position 13 holds the last
        // article.
        TestBackend.await(() -> rows.getAdapter().getCount() == 13 + 1);
        assertEquals("学习二十大精神", InfoColumnTest.title(rows, 13));

        HomeScreens.layout(page);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent article = HomeScreens.next(page);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the id of the first result.
        assertEquals(212, article.getIntExtra("articleId", 0));
    }

    /** A pull before any search brings the column's newest page; one after the query is emptied asks for it. */
    @Test
    public void pullsBeforeAndAfterASearch() throws Exception {
        TestBackend.start();
        InfoSecActivity page = Robolectric.buildActivity(InfoSecActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.sec_lv);
        ListView rows = list.getRefreshableView();
        HomeScreens.layout(page);
        // The drag triggers the pull; with no search yet, it brings the column's newest ten
        // articles.
        HomeScreens.drag(list, -300);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10 + 1);
        assertEquals("理论学习交流会", InfoColumnTest.title(rows, 1));

        EditText search = (EditText) page.findViewById(R.id.et_search);
        search.setText("领导");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> rows.getAdapter().getCount() == 5 + 1);
        search.setText("");
        HomeScreens.pullUp(list);
        // With the query emptied, pulling up loads nothing and instead asks for a keyword.
        TestBackend.await(() -> "请输入搜索关键字！".equals(Views.toast()));
    }
}
