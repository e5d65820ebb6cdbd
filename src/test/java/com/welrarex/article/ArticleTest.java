/*
 * Tests the article detail screen against the backend's data: reading an article and its related
 * list, liking and collecting it, paging and posting comments, liking another user's comment, and
 * opening a related article. Each test signs in through TestBackend.signIn and opens article 1 via
 * open. It then clicks views while TestBackend.await or Screens.awaitToast run the main looper
 * until the reply has been applied. Expected counts come from the backend's data and move only
 * through the actions a test performs.
 */
package com.welrarex.article;

import static com.welrarex.article.Screens.awaitToast;
import static com.welrarex.article.Screens.next;
import static com.welrarex.article.Screens.pullUp;
import static com.welrarex.article.Screens.pullUpOffline;
import static com.welrarex.article.Screens.rows;
import static com.welrarex.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.TestBackend;
import com.welrarex.adapter.ArticleCommentListAdapter;
import com.welrarex.bean.Comment;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ART-1 … ART-7: reading an article, liking, collecting, its comments and related articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** Signs in and opens article 1 of category 1 as a column of the home page does. */
    private ArticleDetailActivity open(int articleId) throws Exception {
        // Waits for both the title and the comment list's adapter, because both are filled in only
        // after replies arrive; checking just one could leave the other empty or null.
        HomepageSxln home = TestBackend.signIn();
        // The 1 is the category id, which opensARelatedArticle expects to be passed on; the string
        // becomes the section title that readsAnArticle checks.
        ArticleDetailActivity.actionStart(home, articleId, 1, "中央精神");
        final ArticleDetailActivity a = next(home, ArticleDetailActivity.class);
        TestBackend.await(() -> text(a, R.id.article_detail_title).length() > 0 && rows(comments(a)) != null);
        return a;
    }

    private static PullToRefreshListView comments(ArticleDetailActivity a) {
        // The pull-to-refresh wrapper; its getRefreshableView is the inner ListView whose adapter
        // Screens.rows unwraps.
        return (PullToRefreshListView) a.findViewById(R.id.commentListView);
    }

    @Test
    public void readsAnArticle() throws Exception {
        ArticleDetailActivity a = open(1);
        assertEquals("中央精神", text(a, R.id.sec_title));
        assertEquals("深入学习贯彻党的二十大精神", text(a, R.id.article_detail_title));
        assertEquals("121浏览", text(a, R.id.article_detail_browse));
        assertEquals("来源:人民日报", text(a, R.id.article_detail_resource));
        assertEquals("2026-11-02", text(a, R.id.article_detail_time));
        assertEquals("3", text(a, R.id.article_detail_thumb_up_num));
        assertEquals("2", text(a, R.id.collect_num));
        assertFalse(a.findViewById(R.id.article_detail_thumb_up_btn).isSelected());
        assertEquals("12", text(a, R.id.comment_num));
        ListView related = (ListView) a.findViewById(R.id.article_detail_lv);
        // Other articles of the same category, at most five, this screen's own first.
        int count = related.getAdapter().getCount();
        assertTrue(count >= 2 && count <= 5);
        // Position 1 is read because position 0 holds this screen's own article.
        View row = related.getAdapter().getView(1, null, related);
        assertEquals("以党建引领基层治理", text(row, R.id.about_article_title));
        assertEquals("来源:新华社", text(row, R.id.about_article_resource));
    }

    @Test
    public void likesAndUnlikesItAndAFailedLikeKeepsTheCount() throws Exception {
        ArticleDetailActivity a = open(1);
        // A second screen for the same article is opened and waited on until it shows 3, so it
        // still holds the unliked state when the first screen's like goes through.
        ArticleDetailActivity.actionStart(a, 1, 1, "中央精神");
        final ArticleDetailActivity stale = next(a, ArticleDetailActivity.class);
        TestBackend.await(() -> text(stale, R.id.article_detail_thumb_up_num).equals("3"));

        a.findViewById(R.id.article_detail_thumb_up_btn).performClick();
        awaitToast("点赞成功！");
        // The like raises the first screen's count from 3 to 4 and selects its picture.
        assertEquals("4", text(a, R.id.article_detail_thumb_up_num));
        assertTrue(a.findViewById(R.id.article_detail_thumb_up_pic).isSelected());

        // The second screen still shows the article unliked; the backend refuses a second like.
        stale.findViewById(R.id.article_detail_thumb_up_btn).performClick();
        awaitToast("点赞失败！");
        // The refused like leaves the second screen at 3 instead of raising it.
        assertEquals("3", text(stale, R.id.article_detail_thumb_up_num));

        // Tapping the same button on an already liked screen unlikes: 4 goes back to 3.
        a.findViewById(R.id.article_detail_thumb_up_btn).performClick();
        awaitToast("取消点赞成功！");
        assertEquals("3", text(a, R.id.article_detail_thumb_up_num));
        assertFalse(a.findViewById(R.id.article_detail_thumb_up_pic).isSelected());
    }

    @Test
    public void collectsAndUncollectsIt() throws Exception {
        ArticleDetailActivity a = open(1);
        // Collecting toggles: the count goes from 2 to 3 and the icon is selected, then a second
        // tap returns it to 2 and unselected.
        a.findViewById(R.id.collect_container).performClick();
        awaitToast("收藏成功！");
        assertEquals("3", text(a, R.id.collect_num));
        assertTrue(a.findViewById(R.id.collect).isSelected());

        a.findViewById(R.id.collect_container).performClick();
        awaitToast("取消收藏成功！");
        assertEquals("2", text(a, R.id.collect_num));
        assertFalse(a.findViewById(R.id.collect).isSelected());
    }

    @Test
    public void readsCommentsAndLoadsMore() throws Exception {
        final ArticleDetailActivity a = open(1);
        final ArticleCommentListAdapter list = (ArticleCommentListAdapter) rows(comments(a));
        // The first page holds 10 of the article's 12 comments, newest first, so row 0 is the
        // twelfth comment.
        assertEquals(10, list.getCount());
        View row = list.getView(0, null, comments(a).getRefreshableView());
        assertEquals("李四", text(row, R.id.item_TextView1));
        assertEquals("科员", text(row, R.id.item_TextView2));
        assertEquals("第12条评论", text(row, R.id.item_TextView3));

        // The failed offline pull must not use up a page: the next pull still brings the remaining
        // 2, giving 12, with the oldest comment last at index 11.
        pullUpOffline(comments(a));
        pullUp(comments(a));
        TestBackend.await(() -> list.getCount() == 12);
        assertEquals("第1条评论", ((Comment) list.getItem(11)).getContent());

        // A third pull finds nothing more, shows the no-more-data toast and leaves the count at
        // 12.
        pullUp(comments(a));
        awaitToast("没有更多数据了");
        assertEquals(12, list.getCount());
    }

    @Test
    public void postsACommentAndRefusesAnEmptyOne() throws Exception {
        final ArticleDetailActivity a = open(1);
        // With the box empty, the send tap only shows the prompt toast.
        a.findViewById(R.id.ll_comment).performClick();
        awaitToast("请输入评论内容");

        EditText input = (EditText) a.findViewById(R.id.et_comment_content);
        input.setText("这篇文章很有启发");
        // While the box holds text, the count view shows a label instead of the number 12; after
        // the post it shows 13.
        assertEquals("评论", text(a, R.id.comment_num));
        a.findViewById(R.id.ll_comment).performClick();
        awaitToast("评论成功");
        TestBackend.await(() -> text(a, R.id.comment_num).equals("13"));
        // A successful post empties the box and puts the new comment at row 0 under the signed-in
        // user's name.
        assertEquals("", input.getText().toString());
        ArticleCommentListAdapter list = (ArticleCommentListAdapter) rows(comments(a));
        View row = list.getView(0, null, comments(a).getRefreshableView());
        assertEquals("这篇文章很有启发", text(row, R.id.item_TextView3));
        assertEquals("张三", text(row, R.id.item_TextView1));
        // Posted this second, or a few seconds ago when the clock ticked in between.
        assertTrue(text(row, R.id.tv_comment_time).matches("刚刚|发表于[1-9]秒前"));
        // The box of one's own comment cannot be ticked.
        assertFalse(row.findViewById(R.id.cb_comment_zan).isEnabled());
    }

    @Test
    public void likesAndUnlikesAnotherUsersComment() throws Exception {
        final ArticleDetailActivity a = open(1);
        final ArticleCommentListAdapter list = (ArticleCommentListAdapter) rows(comments(a));
        ListView inner = comments(a).getRefreshableView();
        final Comment first = (Comment) list.getItem(0);
        // Row 0 starts with no likes; its like area raises getCkgood_num and the string
        // getCommentPrise to 1, and its check box brings both back to 0.
        assertEquals(0, first.getCkgood_num());

        list.getView(0, null, inner).findViewById(R.id.ll_zan).performClick();
        TestBackend.await(() -> first.getCkgood_num() == 1);
        assertEquals("1", first.getCommentPrise());
        // getView is called again so the row is rebuilt from the adapter's updated data.
        assertEquals("1", text(list.getView(0, null, inner), R.id.commen_zan_num));

        list.getView(0, null, inner).findViewById(R.id.cb_comment_zan).performClick();
        awaitToast("取消点赞成功！");
        assertEquals(0, first.getCkgood_num());
        assertEquals("0", first.getCommentPrise());
    }

    @Test
    public void opensARelatedArticle() throws Exception {
        ArticleDetailActivity a = open(1);
        ListView related = (ListView) a.findViewById(R.id.article_detail_lv);
        // performItemClick goes through the list's item click listener as a user tap would;
        // position 0 is the first related article.
        related.performItemClick(related.getAdapter().getView(0, null, related), 0, 0);
        final ArticleDetailActivity b = next(a, ArticleDetailActivity.class);
        TestBackend.await(() -> text(b, R.id.article_detail_title).length() > 0);
        // The opened article gets a fixed section title and keeps category 1 from the screen it
        // came from.
        assertEquals("相关资讯", text(b, R.id.sec_title));
        assertEquals("基层党组织建设的新要求", text(b, R.id.article_detail_title));
        assertEquals("来源:未知", text(b, R.id.article_detail_resource));
        assertEquals(1, b.getIntent().getIntExtra("categoryId", 0));
    }
}
