/*
 * Robolectric test of searching inside a news column against the test backend. A search replaces
 * the list and hides the tabs, and a pull past the results or with an empty query only shows a
 * toast. The ✕ button then restores the column's first page. Adapter counts add one to the number
 * of articles for the list's extra item.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HOME-15: searching inside a news column, pulling for more, and clearing back to the list. */
@RunWith(RobolectricTestRunner.class)
public class ColumnSearchTest {

    @Test
    public void searchesInsideTheColumn() throws Exception {
        InfoActivity column = InfoColumnTest.openColumn();
        PullToRefreshListView list = (PullToRefreshListView) column.findViewById(R.id.sec_lv);
        ListView rows = list.getRefreshableView();
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10 + 1);

        EditText search = (EditText) column.findViewById(R.id.et_search);
        search.setText("领导");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Five articles match the query.
        TestBackend.await(() -> rows.getAdapter().getCount() == 5 + 1);
        assertEquals("领导带头学习理论", InfoColumnTest.title(rows, 1));
        // The tab bar ll_tool stays hidden while search results are shown.
        assertEquals(View.GONE, column.findViewById(R.id.ll_tool).getVisibility());
        HomeScreens.pullUp(list);
        TestBackend.await(() -> "暂无更多内容".equals(Views.toast()));
        // The results end at five, so pulling up adds none.
        assertEquals(5 + 1, rows.getAdapter().getCount());
        search.setText("");
        HomeScreens.pullUp(list);
        TestBackend.await(() -> "请输入搜索关键字！".equals(Views.toast()));
        // The query is filled in again so that the ✕ below has text to clear.
        search.setText("领导");

        // ✕ clears the query and brings back the column's first page with its tabs.
        column.findViewById(R.id.iv_search_delete).performClick();
        TestBackend.await(() -> rows.getAdapter().getCount() == 10 + 1);
        assertEquals("理论学习交流会", InfoColumnTest.title(rows, 1));
        assertEquals(View.VISIBLE, column.findViewById(R.id.ll_tool).getVisibility());
        // The ✕ also empties the search field.
        assertEquals("", search.getText().toString());
    }
}
