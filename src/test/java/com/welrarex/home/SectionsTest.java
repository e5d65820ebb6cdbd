/*
 * Signs in, takes the body fragment shown on the home screen, and clicks its category tags,
 * section titles and article rows. After each click it checks which screen the next started intent
 * names and what extras that intent carries. Both lists are filled from the backend, so the test
 * waits until the tag list holds seven rows and the leadership list has an adapter before it reads
 * any row. It also rebinds one row to check that a picture from an earlier binding does not
 * remain.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.HomePage;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.InfoActivity;
import com.welrarex.sxln.activity.LikeActivity;
import com.welrarex.sxln.activity.SpecialActivityNew;
import com.welrarex.sxln.fragment.HomepageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HOME-12: the category tags and the news sections of the home page, and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /**
     * Returns the class name of the activity in the next intent the home screen started; it is
     * used where only the target screen matters, not its extras.
     */
    private static String opened(HomepageSxln home) {
        return HomeScreens.next(home).getComponent().getClassName();
    }

    @Test
    public void tagsAndSectionsLeadToTheirPages() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        HomepageBody body = (HomepageBody) HomeScreens.right(home);
        View page = body.getView();
        RecyclerView tags = (RecyclerView) page.findViewById(R.id.tag_rv);
        RecyclerView leadership = (RecyclerView) page.findViewById(R.id.leadership_rv);
        // Both lists load asynchronously, so reading a row before this wait could find an empty or
        // missing adapter.
        TestBackend.await(() -> tags.getAdapter().getItemCount() == 7 && leadership.getAdapter() != null);

        // Tags: seq 1 the course home page, seq 2 the specials, the others their news column.
        assertEquals("精品好课", Views.text(Views.row(tags, 0), R.id.type_tag_name));
        Views.row(tags, 0).performClick();
        assertEquals(HomePage.class.getName(), opened(home));
        Views.row(tags, 1).performClick();
        assertEquals(SpecialActivityNew.class.getName(), opened(home));
        // Row index 3, the fourth tag, carries categoryId 2 and its name as extras, and both are
        // read back from the intent below.
        Views.row(tags, 3).performClick();
        Intent column = HomeScreens.next(home);
        assertEquals(InfoActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(2, column.getIntExtra("categoryId", 0));
        assertEquals("地方动态", column.getStringExtra("name"));

        // Sections: titles from the server, the optional fifth shown, rows newest first.
        assertEquals("领导关怀", Views.text(page, R.id.info_1));
        assertEquals("热点", Views.text(page, R.id.info_4));
        // The fifth list must be visible and the sixth gone; together these two checks pin down
        // how many optional sections the page shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.homepage_rv_5).getVisibility());
        assertEquals("学习园地", Views.text(page, R.id.info_5));
        assertEquals(View.GONE, page.findViewById(R.id.homepage_rv_6).getVisibility());
        assertEquals(4, leadership.getAdapter().getItemCount());
        View first = Views.row(leadership, 0);
        assertEquals("理论学习交流会", Views.text(first, R.id.article_name));
        first.performClick();
        Intent article = HomeScreens.next(home);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(212, article.getIntExtra("articleId", 0));
        // An article without a picture bound to a row view that held one shows none.
        ImageView picture = (ImageView) first.findViewById(R.id.article_iv);
        // The row's image gets a drawable first, so a null drawable after rebinding can only come
        // from the bind clearing it.
        picture.setImageResource(R.drawable.user_center_profle);
        ((RecyclerView.Adapter) leadership.getAdapter()).bindViewHolder(leadership.getChildViewHolder(first), 1);
        assertNull(picture.getDrawable());
        Views.row((RecyclerView) page.findViewById(R.id.special_rv), 0).performClick(); // a 专题 row
        article = HomeScreens.next(home);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(227, article.getIntExtra("articleId", 0));

        // Section titles.
        page.findViewById(R.id.like).performClick();
        assertEquals(LikeActivity.class.getName(), opened(home));
        page.findViewById(R.id.special).performClick();
        assertEquals(SpecialActivityNew.class.getName(), opened(home));
        page.findViewById(R.id.boutique).performClick();
        assertEquals(HomePage.class.getName(), opened(home));
        page.findViewById(R.id.info_1).performClick();
        column = HomeScreens.next(home);
        assertEquals(InfoActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(1, column.getIntExtra("categoryId", 0));
        assertEquals("领导关怀", column.getStringExtra("name"));
    }
}
