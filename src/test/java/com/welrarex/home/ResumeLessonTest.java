/*
 * Plays a course lesson once, then checks the history bar on later home pages. A wifi network is
 * made active, the first boutique course is opened, and its video is started by firing the
 * prepared listener. The course activity is then ended. Each new home page built from the sign-in
 * intent shows the bar. A tap on the bar restarts that course, the cancel icon hides the bar, and
 * left alone the bar hides itself after 30 s.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.asdasdasd.MyVideoView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.fragment.HomepageBody;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** HOME-9: after a lesson played, the next home page offers it in the history bar for 30 s. */
@RunWith(RobolectricTestRunner.class)
public class ResumeLessonTest {

    @Test
    public void offersTheLastLesson() throws Exception {
        // A connected wifi network is set as the active one before anything launches, so code that
        // reads the connection state finds one online.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomepageSxln home = TestBackend.signIn();
        // The bar stays hidden while no lesson has played.
        assertEquals(View.GONE, home.findViewById(R.id.history_ll).getVisibility());

        // Play 党章学习 from the boutique grid.
        HomepageBody body = (HomepageBody) HomeScreens.right(home);
        RecyclerView boutique = (RecyclerView) body.getView().findViewById(R.id.boutique_rv);
        TestBackend.await(() -> boutique.getAdapter().getItemCount() > 0);
        Views.row(boutique, 0).performClick();
        ActivityController<WeeklyOneLessonActivity> course =
                Robolectric.buildActivity(WeeklyOneLessonActivity.class, HomeScreens.next(home)).setup();
        TextView title = (TextView) course.get().findViewById(R.id.weekly_one_lesson_title);
        // The title is filled from the backend, so text in it marks the course page as loaded
        // before the play image is tapped.
        TestBackend.await(() -> title.getText().length() > 0);
        course.get().findViewById(R.id.img).performClick();
        MyVideoView video = (MyVideoView) course.get().findViewById(R.id.video);
        // The video shadow holds the listener once the video is set up. Calling the listener by
        // hand after setting a 300000 ms duration makes the activity play, as isPlaying then
        // confirms.
        TestBackend.await(() -> shadowOf(video).getOnPreparedListener() != null);
        shadowOf(video).setDuration(300000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(true, video.isPlaying());
        // Ends the course activity's life cycle before the next home page is built, and that
        // page's bar then names the played lesson.
        course.pause().stop().destroy();

        // The next home page shows the bar; a tap resumes the lesson.
        HomepageSxln next = Robolectric.buildActivity(HomepageSxln.class, home.getIntent()).setup().get();
        View bar = next.findViewById(R.id.history_ll);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("党章学习", Views.text(bar, R.id.history_title_tv));
        bar.performClick();
        Intent resume = HomeScreens.next(next);
        assertEquals(WeeklyOneLessonActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(103, resume.getExtras().getInt("id"));
        assertEquals("党章学习", resume.getExtras().getString("title"));
        // The tap that resumes the lesson also hides the bar on this page.
        assertEquals(View.GONE, bar.getVisibility());

        // Another one: ✕ hides it; left alone it hides itself after 30 s.
        HomepageSxln third = Robolectric.buildActivity(HomepageSxln.class, home.getIntent()).setup().get();
        // The cancel icon hides the bar at once, without waiting for the timer.
        third.findViewById(R.id.history_cancel_iv).performClick();
        assertEquals(View.GONE, third.findViewById(R.id.history_ll).getVisibility());
        HomepageSxln fourth = Robolectric.buildActivity(HomepageSxln.class, home.getIntent()).setup().get();
        // At 29 s the bar is still shown; 2 s later, past 30 s from this page's setup, it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.history_ll).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, fourth.findViewById(R.id.history_ll).getVisibility());
    }
}
