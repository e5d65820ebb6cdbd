/*
 * Tests three recommendation screens reached from the signed-in home page: guess-you-like courses,
 * the list of special pushes, and a single push with its courses. The cases cover paging, an empty
 * reply and a failed first load. Screens are opened by tapping a home view until it starts an
 * activity and are then built from the recorded intent. They are driven through the pull-up and
 * toast helpers in Screens while TestBackend.await runs the main looper. Row taps go through tap,
 * which gives performItemClick a real row view so the screen's item listener sees the same
 * position a user's tap produces.
 */
package com.welrarex.article;

import static com.welrarex.article.Screens.awaitRefreshed;
import static com.welrarex.article.Screens.awaitToast;
import static com.welrarex.article.Screens.pullUp;
import static com.welrarex.article.Screens.pullUpOffline;
import static com.welrarex.article.Screens.rows;
import static com.welrarex.article.Screens.tapUntilStarted;
import static com.welrarex.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.LikeActivity;
import com.welrarex.sxln.activity.SpecialActivity;
import com.welrarex.sxln.activity.SpecialActivityNew;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ART-8 … ART-10: guess-you-like courses, the special pushes and one push with its courses. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /**
     * Each screen here keeps its list under the same id, so one helper serves all of them.
     */
    private static PullToRefreshListView list(android.app.Activity a) {
        return (PullToRefreshListView) a.findViewById(R.id.sec_lv);
    }

    /** Taps row (counting the list's header rows) the way a user taps it. */
    private static void tap(PullToRefreshListView list, int position) {
        // The inner ListView's adapter includes the header rows, so position counts them; in
        // viewsOnePushWithItsCourses, 2 is the first course.
        ListView inner = list.getRefreshableView();
        View row = inner.getAdapter().getView(position, null, inner);
        inner.performItemClick(row, position, position);
    }

    private static Intent openFromHome(int id) throws Exception {
        HomepageSxln home = TestBackend.signIn();
        // The tap is repeated because the home page may not react until its own reply is in; the
        // intent is returned unbuilt so callers can check its target first.
        return tapUntilStarted(home, home.findViewById(id));
    }

    @Test
    public void browsesGuessYouLikeForTheSignedInStudent() throws Exception {
        Intent intent = openFromHome(R.id.like);
        assertEquals(LikeActivity.class.getName(), intent.getComponent().getClassName());
        final LikeActivity a = Robolectric.buildActivity(LikeActivity.class, intent).setup().get();
        assertEquals("猜你喜欢", text(a, R.id.sec_title));
        // The first page holds 10 rows; the rest arrive only by pulling up.
        TestBackend.await(() -> rows(list(a)).getCount() == 10);
        ListAdapter rows = rows(list(a));
        View row = rows.getView(0, null, list(a).getRefreshableView());
        assertEquals("马克思主义基本原理导读", text(row, R.id.lesson_name));
        assertEquals("点播次数:13", text(row, R.id.lesson_bofang_num));
        assertEquals("时长:10分", text(row, R.id.lesson_time));
        assertEquals("学时:1.0", text(row, R.id.lesson_learn_time));

        // Student 5 likes tags 1 and 3, which 12 of the 15 recommended courses carry. A page that
        // could not be fetched is asked for again, and the refresh ends once the page is in.
        pullUpOffline(list(a));
        pullUp(list(a));
        // awaitRefreshed stops as soon as the refresh ends, so the count of 12 is read before any
        // later task runs.
        awaitRefreshed(list(a));
        assertEquals(12, rows(list(a)).getCount());
        // A further pull finds nothing, and the count stays at 12.
        pullUp(list(a));
        awaitToast("暂无更多内容");
        assertEquals(12, rows(list(a)).getCount());

        // Position 1 is the first course, past the pull header at 0; its id and title travel as
        // intent extras.
        tap(list(a), 1);
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(WeeklyOneLessonActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra("id", 0));
        assertEquals("马克思主义基本原理导读", course.getStringExtra("title"));
    }

    @Test
    public void browsesTheSpecialPushes() throws Exception {
        Intent intent = openFromHome(R.id.special);
        assertEquals(SpecialActivityNew.class.getName(), intent.getComponent().getClassName());
        final SpecialActivityNew a = Robolectric.buildActivity(SpecialActivityNew.class, intent).setup().get();
        assertEquals("特别推送", text(a, R.id.sec_title));
        TestBackend.await(() -> rows(list(a)).getCount() == 2);
        // getView here indexes the unwrapped adapter, so 1 is the second push; the later tap at
        // position 1 counts the header and opens the first push, id 1.
        View row = rows(list(a)).getView(1, null, list(a).getRefreshableView());
        assertEquals("依法行政", text(row, R.id.special_new_title));

        // Pulling up reloads the whole list; it must not grow.
        pullUp(list(a));
        // Each pull waits for its refresh to end; after two pulls the count is still 2, so the
        // list was replaced, not appended to.
        TestBackend.await(() -> !list(a).isRefreshing());
        pullUp(list(a));
        TestBackend.await(() -> !list(a).isRefreshing());
        assertEquals(2, rows(list(a)).getCount());

        tap(list(a), 1);
        Intent push = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), push.getComponent().getClassName());
        assertEquals(1, push.getIntExtra("pushId", 0));
    }

    @Test
    public void showsNoPushesWhenTheBackendHasNoDataForTheStudent() throws Exception {
        // No one is signed in, and the backend answers a student it does not know with no data.
        TestBackend.start();
        // Built with no intent and no sign-in; the latest dialog no longer showing marks that the
        // reply has come in.
        final SpecialActivityNew a = Robolectric.buildActivity(SpecialActivityNew.class).setup().get();
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(list(a)).getCount());
        // The pull-up's refresh ends once the reply is in.
        pullUp(list(a));
        awaitRefreshed(list(a));
        // Read directly, not awaited, because awaitRefreshed has already run the tasks up to the
        // end of the refresh.
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewsOnePushWithItsCourses() throws Exception {
        Intent intent = openFromHome(R.id.special);
        final SpecialActivityNew pushes = Robolectric.buildActivity(SpecialActivityNew.class, intent).setup().get();
        TestBackend.await(() -> rows(list(pushes)).getCount() == 2);
        tap(list(pushes), 1);
        final SpecialActivity a = Screens.next(pushes, SpecialActivity.class);
        // The null check is needed because rows returns null until the screen has set an adapter;
        // the first page has 4 courses.
        TestBackend.await(() -> rows(list(a)) != null && rows(list(a)).getCount() == 4);
        assertEquals("        特别推送：党的二十大精神系列课程。", text(a, R.id.special_intro));

        pullUpOffline(list(a));
        pullUp(list(a));
        // After the failed offline pull, the next pull adds 2 courses, taking the count from 4 to
        // 6; row 5 is the last of them.
        TestBackend.await(() -> rows(list(a)).getCount() == 6);
        View row = rows(list(a)).getView(5, null, list(a).getRefreshableView());
        assertEquals("唯物辩证法精讲", text(row, R.id.lesson_name));
        pullUp(list(a));
        awaitToast("暂无更多内容");
        assertEquals(6, rows(list(a)).getCount());

        // Position 0 is the pull header and 1 the intro, so 2 is the first course.
        tap(list(a), 2);
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(VisualizationCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(115, course.getIntExtra("id", 0));
    }

    @Test
    public void pullsUpOnAPushWhoseFirstLoadFailed() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        String base = App.getInstance().getBASE_URL();
        // The base URL is swapped only while the push opens, so its first load fails, and it is
        // restored before the pull-up so that the pull reaches the backend.
        App.getInstance().setBASE_URL("http://127.0.0.1:1");
        SpecialActivity.actionStart(home, 1);
        final SpecialActivity a = Screens.next(home, SpecialActivity.class);
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        App.getInstance().setBASE_URL(base);
        // The push's second page has courses, but there is no first page to add them to.
        pullUp(list(a));
        awaitRefreshed(list(a));
        // rows stays null: the failed first load attached no adapter, and the pull-up's page does
        // not create one.
        assertNull(rows(list(a)));
    }
}
