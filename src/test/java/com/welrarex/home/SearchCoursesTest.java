/*
 * Exercises the course search page reached from the home foot bar. The first test loads the hot
 * words, searches a typed keyword over two pages and opens a result. It then searches a hot word
 * and checks the history both in its list and in the jilu shared preferences string. Finally it
 * searches a term with no match and clears the history through its footer and dialog. The second
 * test restarts the backend on the same port, using a copy of the stub data cut to two hot words
 * and a history saved beforehand, and checks that a new term goes to the front.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.fragment.SearchFragment;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import server.Backend;

/** HOME-4: hot words, a typed search with its next page, a result opened, history, no result, clearing. */
@RunWith(RobolectricTestRunner.class)
public class SearchCoursesTest {
    /**
     * A fresh folder for each test holds the edited copy of the backend data files.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void searchesCoursesAndKeepsHistory() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        SearchFragment search = HomeScreens.openSearch(home);
        View page = search.getView();
        TextView hot1 = (TextView) page.findViewById(R.id.text_view1);
        // Hot words arrive from the backend, so text in the first slot marks them as loaded.
        TestBackend.await(() -> hot1.getText().length() > 0);
        assertEquals("政治理论", hot1.getText().toString());
        assertEquals("李老师", Views.text(page, R.id.text_view4));

        // A typed keyword: 14 courses are of the domain 政治理论; a pull up appends the last 4.
        AutoCompleteTextView input = search.mEditText;
        input.setText("政治");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PullToRefreshListView results = (PullToRefreshListView) page.findViewById(R.id.search_result_l);
        ListView rows = results.getRefreshableView();
        TestBackend.await(() -> results.getVisibility() == View.VISIBLE && rows.getAdapter() != null);
        // The first page holds ten results plus the pull header. The pull up then brings the
        // remaining four, for 14 + 1 rows.
        assertEquals(10 + 1, rows.getAdapter().getCount());
        HomeScreens.pullUp(results);
        TestBackend.await(() -> rows.getAdapter().getCount() == 14 + 1);

        // A result opens its course.
        HomeScreens.layout(home);
        // Position 0 is the header, so position 1 is the first result. The layout just before
        // gives the list child views to click.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent course = HomeScreens.next(home);
        assertEquals(WeeklyOneLessonActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getExtras().getInt("id"));

        // A hot word searches too; the history lists both terms, newest first, and is kept.
        hot1.performClick();
        ListView history = (ListView) page.findViewById(R.id.search_listView);
        // The adapter counts one row beyond the two terms, the footer clicked below to clear the
        // history.
        TestBackend.await(() -> history.getAdapter().getCount() == 2 + 1);
        assertEquals("政治理论", history.getAdapter().getItem(0));
        assertEquals("政治", history.getAdapter().getItem(1));
        // The history is saved as one string, newest first, with a comma after each term.
        assertEquals("政治理论,政治,", home.getSharedPreferences("jilu", 0).getString("list", ""));

        // No match, after a pull-down: the empty view and its toast.
        ListAdapter shown = rows.getAdapter();
        HomeScreens.pullDown(results);
        // The refresh replaces the adapter, so a new instance marks the reload as done before the
        // next search.
        TestBackend.await(() -> rows.getAdapter() != shown);
        input.setText("量子力学");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = page.findViewById(R.id.search_empty_view);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("未查到与关键字相关的记录", Views.toast());

        // The history footer, then 确定, clears the history.
        history.getAdapter().getView(3, null, history).performClick();
        // getView builds the footer row directly, so its click runs without the list being laid
        // out. Afterwards only the footer row remains.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("", home.getSharedPreferences("jilu", 0).getString("list", ""));
    }

    @Test
    public void showsFewHotWordsAndKeepsSavedHistoryInOrder() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        // A backend that knows two hot words, and a history saved earlier, newest first.
        for (File f : new File("stubs/server/data").listFiles()) {
            // Every stub data file is copied, so the edit below changes only this test's copy.
            Files.copy(f.toPath(), new File(data.getRoot(), f.getName()).toPath());
        }
        Path homeData = data.getRoot().toPath().resolve("home.json");
        JsonObject tables = new JsonParser().parse(new String(Files.readAllBytes(homeData), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray words = tables.getAsJsonArray("hot_words");
        // Removes entries from index 2 onward, leaving the first two hot words.
        while (words.size() > 2) {
            words.remove(2);
        }
        Files.write(homeData, tables.toString().getBytes(StandardCharsets.UTF_8));
        // Restarts the backend on the port of the app's base URL with the edited folder, so the
        // app's requests reach it unchanged.
        Backend.start(Uri.parse(App.getInstance().getBASE_URL()).getPort(), data.getRoot());
        // commit writes at once, so the history is in place before the search page reads it.
        home.getSharedPreferences("jilu", 0).edit().putString("list", "政治理论,政治,").commit();

        SearchFragment search = HomeScreens.openSearch(home);
        View page = search.getView();
        TestBackend.await(() -> Views.text(page, R.id.text_view2).length() > 0);
        // With only two hot words, the third slot stays empty.
        assertEquals("", Views.text(page, R.id.text_view3));
        ListView history = (ListView) page.findViewById(R.id.search_listView);
        assertEquals("政治理论", history.getAdapter().getItem(0));

        // A new search goes first; the older terms keep their order.
        search.mEditText.setText("党");
        search.mEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the saved string leads with the new term, then checks that the older terms
        // keep their order behind it.
        TestBackend.await(() -> home.getSharedPreferences("jilu", 0).getString("list", "").startsWith("党"));
        assertEquals("党,政治理论,政治,", home.getSharedPreferences("jilu", 0).getString("list", ""));
    }
}
