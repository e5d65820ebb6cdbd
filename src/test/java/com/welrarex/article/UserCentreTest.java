/*
 * Robolectric tests that drive the user centre and the screens reached from it against the test
 * backend: choosing interest tags, showing a collected question, and listing the user's own
 * comments. Each test signs in through TestBackend.signIn, taps a view, and picks up the started
 * activity with Screens.next. It then waits with TestBackend.await for data that loads in the
 * background before asserting on view text and selection state. Later steps reuse activities
 * opened earlier, so the comments test posts its comments first and then sees them at the top of
 * 我的评论.
 */
package com.welrarex.article;

import static com.welrarex.article.Screens.awaitToast;
import static com.welrarex.article.Screens.next;
import static com.welrarex.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welrarex.TestBackend;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.CommentActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.QuestionDetailActivity;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.sxln.bean.CollectBean;
import com.welrarex.sxln.bean.CommentListBean;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** ART-12 interest tags, ART-13 a collected question, ART-14 my comments. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * Signs in, taps the home page's myself_info entry and returns the User_center that the tap
     * started.
     */
    private User_center userCentre() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        home.findViewById(R.id.myself_info).performClick();
        return next(home, User_center.class);
    }

    /**
     * Opens the tag screen from the centre's edit button. It waits until the labels have loaded
     * (tag 8 reads 能力) and the saved choice is shown (tag 3 checked), so callers assert on the
     * backend's saved state and not on the empty layout.
     */
    private static TagActivity tags(User_center centre) throws Exception {
        centre.findViewById(R.id.centre_edit_btn).performClick();
        final TagActivity t = next(centre, TagActivity.class);
        TestBackend.await(() -> text(t, R.id.tag_8_tv).equals("能力") && t.findViewById(R.id.tag_3_btn_check).isSelected());
        return t;
    }

    @Test
    public void choosesInterestTags() throws Exception {
        // The saved tags start as 1 and 3: tags() waits for 3, and the next assertions check 1 and
        // the unchecked 2.
        User_center centre = userCentre();
        TagActivity t = tags(centre);
        assertEquals("党建", text(t, R.id.tag_1_tv));
        assertTrue(t.findViewById(R.id.tag_1_btn_check).isSelected());
        assertFalse(t.findViewById(R.id.tag_2_btn_check).isSelected());

        // Tapping 1 and 3 unchecks both saved tags, which leaves nothing selected, so confirm is
        // refused with a toast and nothing is saved.
        t.findViewById(R.id.tag_1_btn_check).performClick();
        t.findViewById(R.id.tag_3_btn_check).performClick();
        t.findViewById(R.id.tag_btn_confirm).performClick();
        awaitToast("您需要至少选择一种标签");

        // With 2 and 8 selected the set is valid, so confirm saves it, shows a toast, finishes the
        // tag screen and starts User_center again.
        t.findViewById(R.id.tag_2_btn_check).performClick();
        t.findViewById(R.id.tag_8_btn_check).performClick();
        t.findViewById(R.id.tag_btn_confirm).performClick();
        awaitToast("定制成功！");
        assertTrue(t.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue, so it names the activity
        // that the confirm tap started.
        Intent back = shadowOf(t).getNextStartedActivity();
        assertEquals(User_center.class.getName(), back.getComponent().getClassName());

        // The saved tags come back the next time the screen opens.
        centre.findViewById(R.id.centre_edit_btn).performClick();
        // The wait is on tag 8 because it was saved only in this test; seeing it checked proves
        // the reload came from the backend.
        final TagActivity again = next(centre, TagActivity.class);
        TestBackend.await(() -> again.findViewById(R.id.tag_8_btn_check).isSelected());
        assertTrue(again.findViewById(R.id.tag_2_btn_check).isSelected());
        assertFalse(again.findViewById(R.id.tag_1_btn_check).isSelected());
        assertFalse(again.findViewById(R.id.tag_3_btn_check).isSelected());
    }

    @Test
    public void viewsACollectedQuestion() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        // The question is parsed with Gson from JSON so that its fields are filled as a backend
        // reply would fill them: type determine_choose, three items and answer B.
        CollectBean.DataEntity.QuestionListEntity q = new Gson().fromJson("{\"id\":7,\"type\":\"determine_choose\","
                + "\"updated_time\":\"2026-11-08 12:00:00\",\"title\":\"党的最高理想是什么？\",\"answer\":\"B\",\"item_num\":3,"
                + "\"item1_id\":\"小康社会\",\"item2_id\":\"共产主义\",\"item3_id\":\"现代化\",\"analysis\":\"见党章总纲。\"}",
                CollectBean.DataEntity.QuestionListEntity.class);
        QuestionDetailActivity.actionStart(home, q);
        QuestionDetailActivity a = next(home, QuestionDetailActivity.class);
        // determine_choose is shown as 单选题, and the date keeps only the day part of updated_time,
        // 2026-11-08.
        assertEquals("单选题", text(a, R.id.collect_test_type));
        assertEquals("2026-11-08", text(a, R.id.collect_test_date));
        assertEquals("党的最高理想是什么？", text(a, R.id.collect_test_content));
        assertEquals("共产主义", text(a, R.id.collect_test_item_b));
        assertEquals("现代化", text(a, R.id.collect_test_item_c));
        // item_num is 3, so the fourth option has no text.
        assertEquals("", text(a, R.id.collect_test_item_d));
        assertEquals("见党章总纲。", text(a, R.id.collect_test_analysis));
        // With answer B, the b option view carries the bg_collect_test_choice background.
        assertEquals(R.drawable.bg_collect_test_choice, shadowOf(a.findViewById(R.id.b).getBackground()).getCreatedFromResId());
        a.findViewById(R.id.sec_back_rv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void browsesMyCommentsAndOpensWhatTheyAreOn() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        // Posting a comment on article 201 first makes it the newest entry, so it heads the 我的评论
        // list opened below.
        ArticleDetailActivity.actionStart(home, 201, 1, "领导关怀"); // an article of a home column, with its body
        final ArticleDetailActivity column = next(home, ArticleDetailActivity.class);
        TestBackend.await(() -> text(column, R.id.article_detail_title).equals("学习二十大精神"));
        WebView body = (WebView) column.findViewById(R.id.article_detail_content);
        // The body is handed to the WebView as HTML data, and getLastLoadData reads back exactly
        // the string that was passed.
        assertEquals("<p>学习二十大精神，把握新时代新征程的使命任务。</p>", shadowOf(body).getLastLoadData().data);
        ((EditText) column.findViewById(R.id.et_comment_content)).setText("学习了");
        column.findViewById(R.id.ll_comment).performClick();
        awaitToast("评论成功");
        // The home page is still alive, so it can open a second user centre. That centre is kept
        // and reused near the end of the test.
        home.findViewById(R.id.myself_info).performClick();
        User_center centre = next(home, User_center.class);
        centre.findViewById(R.id.user_center_my_comment).performClick();
        final CommentActivity a = next(centre, CommentActivity.class);
        final ListView list = (ListView) a.findViewById(R.id.comment_lv);
        // Three rows: the comment just posted is at row 0, then the course comment and the article
        // comment.
        TestBackend.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("我的评论", text(a, R.id.sec_title));
        assertEquals("学习二十大精神", text(list.getAdapter().getView(0, null, list), R.id.comment_title));

        // getView with a null convertView inflates a fresh row, so each row is checked as its own
        // view.
        View course = list.getAdapter().getView(1, null, list);
        assertEquals("张三", text(course, R.id.comment_username));
        assertEquals("2026-11-21", text(course, R.id.comment_time));
        assertEquals("对课程进行评论", text(course, R.id.comment_type));
        assertEquals("马克思主义基本原理导读", text(course, R.id.comment_title));
        assertEquals("课程很实用", text(course, R.id.comment_comment));
        assertEquals("1", text(course, R.id.comment_thumb_num));
        // A course whose picture is empty shows none.
        Object base = ((CommentListBean.DataEntity.MyCommentListEntity) list.getAdapter().getItem(1)).getCourseBase();
        // Reflection empties small_img on row 1's course base. The row is then rebound into its
        // own view, and the assertion shows that an empty picture path leaves the ImageView
        // without a drawable.
        Field smallImg = base.getClass().getDeclaredField("small_img");
        smallImg.setAccessible(true);
        smallImg.set(base, "");
        assertNull(((ImageView) list.getAdapter().getView(1, course, list).findViewById(R.id.comment_img)).getDrawable());
        // Tapping a course comment starts WeeklyOneLessonActivity with that course's id, 101, as
        // the "id" extra.
        course.findViewById(R.id.click_field).performClick();
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(WeeklyOneLessonActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(101, player.getIntExtra("id", 0));

        View article = list.getAdapter().getView(2, null, list);
        assertEquals("对资讯进行评论", text(article, R.id.comment_type));
        assertEquals("以党建引领基层治理", text(article, R.id.comment_title));
        article.findViewById(R.id.click_field).performClick();
        // An article comment opens ArticleDetailActivity, whose title bar reads 我的评论 after the
        // screen it came from.
        final ArticleDetailActivity detail = next(a, ArticleDetailActivity.class);
        assertEquals("我的评论", text(detail, R.id.sec_title));
        TestBackend.await(() -> text(detail, R.id.article_detail_title).equals("以党建引领基层治理"));
        // Student 5 liked this article before.
        assertTrue(detail.findViewById(R.id.article_detail_thumb_up_btn).isSelected());

        // A comment on the 词条 共同富裕 hides the picture; another row drawn in that view shows it.
        ArticleDetailActivity.actionStart(detail, 4, 4, "热点");
        final ArticleDetailActivity entry = next(detail, ArticleDetailActivity.class);
        TestBackend.await(() -> text(entry, R.id.article_detail_title).equals("共同富裕"));
        ((EditText) entry.findViewById(R.id.et_comment_content)).setText("讲得透彻");
        entry.findViewById(R.id.ll_comment).performClick();
        awaitToast("评论成功");
        centre.findViewById(R.id.user_center_my_comment).performClick();
        // The list is reopened from the centre saved earlier. Its count grows from 3 to 4, which
        // shows it was fetched again.
        final ListView mine = (ListView) next(centre, CommentActivity.class).findViewById(R.id.comment_lv);
        TestBackend.await(() -> mine.getAdapter().getCount() == 4);
        // The two new comments come first, in either order when posted within one second.
        int at = "共同富裕".equals(text(mine.getAdapter().getView(0, null, mine), R.id.comment_title)) ? 0 : 1;
        View row = mine.getAdapter().getView(at, null, mine);
        assertEquals("对词条进行评论", text(row, R.id.comment_type));
        // A 词条 row hides its picture view entirely.
        assertEquals(View.GONE, row.findViewById(R.id.comment_img).getVisibility());
        // A row without a picture drawn in a view that held one shows none.
        ((ImageView) row.findViewById(R.id.comment_img)).setImageResource(R.drawable.user_center_profle);
        ImageView picture = (ImageView) mine.getAdapter().getView(1 - at, row, mine).findViewById(R.id.comment_img);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertNull(picture.getDrawable());
    }
}
