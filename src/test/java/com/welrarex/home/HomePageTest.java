package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.fragment.HomepageBody;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import server.Backend;

/** HOME-1 and HOME-2: the home page's banner and course grids, and a course opened from them. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void showsBannerAndCourseGridsAndOpensACourse() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        HomepageBody body = (HomepageBody) HomeScreens.right(home);
        View page = body.getView();
        RecyclerView like = (RecyclerView) page.findViewById(R.id.like_rv);
        RecyclerView boutique = (RecyclerView) page.findViewById(R.id.boutique_rv);
        TestBackend.await(() -> like.getAdapter().getItemCount() > 0 && boutique.getAdapter().getItemCount() > 0
                && body.mBannerBean != null);

        // 点赞项目: the four most liked courses; boutique: zhangsan's enrolled courses, newest first.
        assertEquals(4, like.getAdapter().getItemCount());
        assertEquals(6, boutique.getAdapter().getItemCount());
        assertEquals("党章学习", Views.text(Views.row(boutique, 0), R.id.like_tv_name));
        assertEquals("党的建设历程", Views.text(Views.row(boutique, 1), R.id.like_tv_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_like_group).getVisibility());

        // The banner: one page per banner of place 1, turning every 3 s.
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());

        // A boutique course opens the course page with its id, url and title.
        Views.row(boutique, 0).performClick();
        Intent course = HomeScreens.next(home);
        assertEquals(WeeklyOneLessonActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(103, course.getExtras().getInt("id"));
        assertEquals("党章学习", course.getExtras().getString("title"));

        // A banner of type "course" opens its course; any other type only says there is none.
        HomeScreens.bannerPage(pager, 1).performClick();
        course = HomeScreens.next(home);
        assertEquals(WeeklyOneLessonActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(105, course.getExtras().getInt("id"));
        HomeScreens.bannerPage(pager, 2).performClick();
        assertNull(HomeScreens.next(home));
        assertEquals("当前无课程,请选择其他的!!", Views.toast());
    }

    @Test
    public void repliesWithoutTheirDataLeaveThePageStanding() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        HomepageBody body = (HomepageBody) HomeScreens.right(home);
        View page = body.getView();
        RecyclerView like = (RecyclerView) page.findViewById(R.id.like_rv);
        RecyclerView tags = (RecyclerView) page.findViewById(R.id.tag_rv);
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(R.id.convenientBanner)).getChildAt(0);
        TestBackend.await(() -> like.getAdapter().getItemCount() == 4 && tags.getAdapter().getItemCount() == 7
                && pager.getAdapter() != null);

        // A pull down: banners without their images give no pages; an error without data only says why.
        Backend.answerOnce("/api/course/getBanners", "{\"error_code\":\"0\"}");
        Backend.answerOnce("/api/sxln/homeCourses", "{\"error_code\":\"1\",\"msg\":\"学员不存在\"}");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.refresh_layout))).onRefresh();
        TestBackend.await(() -> pager.getAdapter().getCount() == 0 && "学员不存在".equals(Views.toast()));

        // The 点赞项目 refresh button: a liked course without its base record shows the rest of its row.
        Backend.answerOnce("/api/sxln/homeCourses", "{\"error_code\":\"0\",\"data\":{\"goodCourses\":"
                + "[{\"courseLesson\":{\"viewed_num\":3},\"courseLearningSetting\":{\"period\":1.5}}]}}");
        page.findViewById(R.id.like_refresh).performClick();
        TestBackend.await(() -> like.getAdapter().getItemCount() == 1);
        assertEquals("学时:1.5", Views.text(Views.row(like, 0), R.id.like_tv_period));
    }
}
