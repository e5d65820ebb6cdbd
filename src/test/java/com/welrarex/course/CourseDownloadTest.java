/*
 * Tests downloading a lesson from its course page, the cases where a download is refused, and
 * playing the finished file from 我的下载. Each test signs in through CourseFlow.signIn, which drops
 * the shared DownloadService.DOWNLOAD_MANAGER and reports Wi-Fi, so every test starts with an
 * empty download list. Screens are opened through CourseFlow, which records their controllers so
 * that tearDown can destroy them. The download helper is shared: it enrols nothing and uses the
 * first course of 我的课程, whose counter goes from 2 to 3 once its file is finished.
 */
package com.welrarex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.MyDownActivity;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.util.Constant;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** COURSE-11 and 12: downloading a lesson from its page and playing the downloaded file. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadTest {

    /**
     * Runs after each test so that the activities opened through CourseFlow do not outlive it.
     */
    @After
    public void tearDown() {
        CourseFlow.closeAll();
    }

    /**
     * Taps download on the first course of 我的课程, waits for the queue toast, and then waits until
     * the label reads 已下载 3, which only happens after the file is complete.
     */
    private static WeeklyOneLessonActivity download(HomepageSxln home) throws Exception {
        final WeeklyOneLessonActivity page = CourseFlow.myCourse(home, 0); // 党的建设历程, downloaded twice
        assertEquals("下载 2", Views.text(page, R.id.down_load));
        page.findViewById(R.id.down_load).performClick();
        TestBackend.await(() -> "已成功加入下载队列".equals(Views.toast()));
        TestBackend.await(() -> "已下载 3".equals(Views.text(page, R.id.down_load)));
        return page;
    }

    /**
     * A depth-first search of the view tree that returns the first ListView found, or null. The
     * loop condition stops at once for views that are not groups.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** COURSE-11: the lesson file lands in the app's download folder; a second tap is refused. */
    @Test
    public void downloadLesson() throws Exception {
        WeeklyOneLessonActivity page = download(CourseFlow.signIn());
        // The file goes under the app's external files folder "zhongqing", named after lesson 102,
        // and starts with the text the test backend serves.
        File file = new File(page.getExternalFilesDir("zhongqing"), "lesson102.mp4");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .startsWith("ZQZX lesson 102 党的建设历程"));
        // 我的下载 is told of the change when queued, started, at each new percentage and when done
        assertTrue(shadowOf(page.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Constant.DOWNLOADED_INFO_CHANGE.equals(i.getAction())).count() > 3);

        // Once the lesson is downloaded, a second tap only shows a refusal toast.
        page.findViewById(R.id.down_load).performClick();
        assertEquals("您已下载过该课程", Views.toast());
    }

    /** COURSE-11: no download before enrolling, nor with three downloads going; failed ones do not count. */
    @Test
    public void downloadRefused() throws Exception {
        HomepageSxln home = CourseFlow.signIn();
        // Course 0 of the category list is not enrolled, so download is refused before any request
        // is made.
        WeeklyOneLessonActivity page = CourseFlow.listedCourse(home, 0); // not enrolled
        page.findViewById(R.id.down_load).performClick();
        assertEquals("选课后才能下载！", Views.toast());

        // This is the same manager the course page uses, so entries added here count against the
        // page's limit.
        final DownloadManager downloads = DownloadService.getDownloadManager(page);
        for (int i = 1; i <= 3; i++) { // three that break off (no such file on the server)
            // Each of the three points at a server path that does not exist, so each ends in
            // FAILURE. The callbacks do nothing because only the state matters here.
            downloads.addNewDownload(5, 1.0, 0, 200 + i, null, "", "断线" + i, "", 60, "/files/gone" + i + ".mp4",
                    "gone" + i + ".mp4", page.getExternalFilesDir("zhongqing") + "/gone" + i + ".mp4", true, true,
                    new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> info) {
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    });
        }
        // Index 2 is the last entry added, so waiting on it covers all three failures.
        TestBackend.await(() -> downloads.getDownloadInfoList().get(2).state == DownloadManager.FAILURE);
        // download succeeds with three failed entries present, which shows that failed entries do
        // not fill the queue.
        download(home);
        for (int i = 0; i < 3; i++) {
            // Setting the state by hand to LOADING makes the three entries count as running
            // without a real transfer.
            downloads.getDownloadInfoList().get(i).state = DownloadManager.LOADING; // three still going
        }
        page = CourseFlow.myCourse(home, 0);
        page.findViewById(R.id.down_load).performClick();
        assertEquals("下载队列已满！最多只能下载三个", Views.toast());
    }

    /** COURSE-12: a finished download, picked in 我的下载, plays in the device's video player. */
    @Test
    public void playDownloadedLesson() throws Exception {
        HomepageSxln home = CourseFlow.signIn();
        download(home);
        // 我的下载 is reached through the user centre. Its list has no id used here, so it is found by
        // searching the decor view.
        Activity downloads = CourseFlow.fromUserCentre(home, R.id.user_center_my_download, MyDownActivity.class);
        ListView rows = list(downloads.getWindow().getDecorView());
        rows.performItemClick(null, 0, 0);

        // The row tap starts the course page, and coursePage opens it from that intent and waits
        // for its detail.
        WeeklyOneLessonActivity page = CourseFlow.coursePage(downloads);
        page.findViewById(R.id.img).performClick();
        Intent player = CourseFlow.next(page);
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        assertEquals(Uri.fromFile(new File(page.getExternalFilesDir("zhongqing"), "lesson102.mp4")), player.getData());
    }
}
