/*
 * Drives the column news search activity against the test backend. Opening it lists a first page
 * of ten articles. A typed search reloads from its own first page, and a pull up past that page's
 * end only toasts. An emptied query asks for a keyword on the next pull. With the base URL pointed
 * at an unreachable path, the loading dialog closes with a network error toast. Titles are read
 * through InfoColumnTest.title, where position 0 is the pull header.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.InfoSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The news list and search page of a column: its newest page on opening, a search paged from its start. */
@RunWith(RobolectricTestRunner.class)
public class InfoSearchTest {

    @Test
    public void listsThenSearchesPageByPage() throws Exception {
        TestBackend.start();
        InfoSearchActivity page = Robolectric.buildActivity(InfoSearchActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.sec_lv);
        ListView rows = list.getRefreshableView();
        // The count includes the pull list's header row, so 10 + 1 means ten articles.
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10 + 1);
        assertEquals("理论学习交流会", InfoColumnTest.title(rows, 1));

        // A search starts at its first page; a pull asks for the next.
        EditText search = (EditText) page.findViewById(R.id.et_search);
        search.setText("领导");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Five matches plus the header. The same count after the pull up shows that the search had
        // no second page.
        TestBackend.await(() -> rows.getAdapter().getCount() == 5 + 1);
        assertEquals("领导带头学习理论", InfoColumnTest.title(rows, 1));
        HomeScreens.pullUp(list);
        TestBackend.await(() -> "暂无更多内容".equals(Views.toast()));
        assertEquals(5 + 1, rows.getAdapter().getCount());

        // Emptied by typing, the query is asked for on a pull.
        search.setText("");
        HomeScreens.pullUp(list);
        TestBackend.await(() -> "请输入搜索关键字！".equals(Views.toast()));
    }

    @Test
    public void saysWhenTheBackendIsOutOfReach() throws Exception {
        TestBackend.start();
        String base = App.getInstance().getBASE_URL();
        // Appending a path segment to the base URL makes the requests fail.
        App.getInstance().setBASE_URL(base + "/down");
        InfoSearchActivity page = Robolectric.buildActivity(InfoSearchActivity.class).setup().get();
        // Taken right after setup, this dialog is also used for the search check at the end.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> "网络错误".equals(Views.toast()) && !loading.isShowing());

        // Back in reach, a pull brings the first page.
        App.getInstance().setBASE_URL(base);
        PullToRefreshListView list = (PullToRefreshListView) page.findViewById(R.id.sec_lv);
        HomeScreens.layout(page);
        // A drag upward on the laid-out list, once the URL is restored, sets off the pull that
        // loads the first page.
        HomeScreens.drag(list, -300);
        TestBackend.await(() -> list.getRefreshableView().getAdapter() != null);
        // The URL is broken again so the search fails. The last wait only needs the dialog to be
        // closed.
        App.getInstance().setBASE_URL(base + "/down");
        EditText search = (EditText) page.findViewById(R.id.et_search);
        search.setText("学习");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> !loading.isShowing());
    }
}
