package com.welrarex.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.example.asdasdasd.MyVideoView;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.application.App;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.inteface.OnInitCourceDetailAndListBeanCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;
import com.lidroid.xutils.exception.HttpException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** COURSE-5 and 6: watching a lesson, with the study time reported, and full screen. */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayTest {

    @After
    public void tearDown() {
        CourseFlow.closeAll();
    }

    /** Taps play; the host's player prepares the 600 s lesson. */
    private static MyVideoView play(final WeeklyOneLessonActivity page) throws Exception {
        page.findViewById(R.id.img).performClick();
        final MyVideoView video = (MyVideoView) page.findViewById(R.id.video);
        ShadowVideoView host = shadowOf(video);
        TestBackend.await(() -> host.getOnPreparedListener() != null);
        host.setDuration(600000);
        host.getOnPreparedListener().onPrepared(null);
        assertEquals(true, video.isPlaying());
        return video;
    }

    /** The seconds of course 102 the backend has recorded for zhangsan. */
    private static long learned() throws Exception {
        final CourceDetailAndListBean[] reply = new CourceDetailAndListBean[1];
        NetWork net = new NetWork();
        net.getLessonDetail(5, 102);
        net.setOnInitCourceDetailAndListBeanCompleteListener(new OnInitCourceDetailAndListBeanCompleteListener() {
            @Override
            public void getCourceDetailAndListBean(CourceDetailAndListBean bean) {
                reply[0] = bean;
            }

            @Override
            public void getInfoError(HttpException error, String msg) {
            }
        });
        TestBackend.await(() -> reply[0] != null);
        return reply[0].getCourseStudent().getLearned_hour();
    }

    /** COURSE-5: play resumes at the recorded second; pausing and leaving record how far it got. */
    @Test
    public void watchIsRecorded() throws Exception {
        HomepageSxln home = CourseFlow.signIn();
        WeeklyOneLessonActivity page = CourseFlow.myCourse(home, 0); // 党的建设历程, 120 s learned
        MyVideoView video = play(page);
        assertEquals(App.getInstance().getBASE_URL() + "/files/lesson102.mp4", shadowOf(video).getVideoURIString());
        assertEquals(120, video.getCurrentPosition() / 1000);
        assertEquals("党的建设历程", page.getSharedPreferences("play", Context.MODE_PRIVATE).getString("history_name", null));

        video.seekTo(150000); // 30 s played
        CourseFlow.idle(1000);
        assertEquals("02:30/10:00", Views.text(page, R.id.controller_time)); // the controller follows
        page.findViewById(R.id.controller_play).performClick(); // pause: reported at once
        TestBackend.await(() -> learned() == 150);
        CourseFlow.pause(page);

        page = CourseFlow.myCourse(home, 0);
        video = play(page);
        assertEquals(150, video.getCurrentPosition() / 1000);
        assertEquals(150, learned()); // the new session's first reports do not lower it

        video.seekTo(600000); // played to the end
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.img).getVisibility()); // the cover, to play again
        CourseFlow.pause(page);
        TestBackend.await(() -> learned() == 600);
    }

    /** COURSE-6: full screen and back, with the title and comment bars hidden and shown again. */
    @Test
    public void fullScreenAndBack() throws Exception {
        WeeklyOneLessonActivity page = CourseFlow.myCourse(CourseFlow.signIn(), 0);
        play(page);
        page.findViewById(R.id.controller_full).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertEquals(View.GONE, page.findViewById(R.id.exam_title).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pinglun).getVisibility());
        assertEquals("党的建设历程", Views.text(page, R.id.controller_title));

        page.findViewById(R.id.controller_full).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.findViewById(R.id.exam_title).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pinglun).getVisibility());
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.dimen_412_dip),
                page.findViewById(R.id.weekly_one_lesson_fragment).getLayoutParams().height);

        page.findViewById(R.id.controller_full).performClick(); // and back by the full-screen title bar
        page.findViewById(R.id.controller_title_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.weekly_one_lesson_title).getVisibility());
        // Turning the device does not recreate the page (and stop the lesson).
        int turn = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE | ActivityInfo.CONFIG_KEYBOARD_HIDDEN;
        assertEquals(turn, page.getPackageManager().getActivityInfo(page.getComponentName(), 0).configChanges & turn);
    }
}
