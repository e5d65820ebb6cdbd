/*
 * Robolectric test of the home screen's downloads tab. It starts with no download manager, adds a
 * lesson download the way the course page does, and waits against the test backend for the
 * download to finish. It then checks the finished row and the intent that tapping it starts.
 * DownloadService.DOWNLOAD_MANAGER is a static field, so it is set to null first to make the list
 * start empty.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.zhongqing.WeeklyOneLessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** HOME-7: footer tab 4 lists the downloads; a finished one opens as a local lesson file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTabTest {

    @Test
    public void listsDownloadsAndOpensAFinishedOne() throws Exception {
        DownloadService.DOWNLOAD_MANAGER = null;
        HomepageSxln home = TestBackend.signIn();
        home.findViewById(R.id.foot_download).performClick();
        // The fourth footer tab puts MyDownLoad into the pane that HomeScreens.right returns.
        assertEquals(MyDownLoad.class, HomeScreens.right(home).getClass());
        assertEquals("我的下载", Views.text(home.getWindow().getDecorView(), R.id.show_lesson_title));
        ListView list = (ListView) home.findViewById(R.id.download_list);
        assertEquals(0, list.getAdapter().getCount());

        // A lesson downloaded (as the course page does) shows up, finished.
        final File file = new File(home.getExternalFilesDir("zhongqing"), "lesson103.mp4");
        // Of these arguments the test later checks the lesson id 103, the name 党章学习 and the local
        // target path; the callbacks are empty because the test watches the manager's state
        // instead.
        DownloadService.getDownloadManager(home).addNewDownload(5, 1.0, 15, 103, null, "1", "党章学习", "陈教授", 600,
                "/files/lesson103.mp4", "lesson103.mp4", file.getPath(), false, false, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> info) {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
        // Both the row count and the manager's SUCCESS state are awaited, since the row can be
        // listed before the transfer finishes.
        TestBackend.await(() -> list.getAdapter().getCount() == 1
                && DownloadService.getDownloadManager(home).getDownloadInfoList().get(0).state == DownloadManager.SUCCESS);
        // Idling the main looper runs pending UI work so that the row shows the finished state
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        HomeScreens.layout(home);
        assertEquals("党章学习", Views.text(list.getChildAt(0), R.id.download_name));
        assertEquals("已下载", Views.text(list.getChildAt(0), R.id.download_state));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent lesson = HomeScreens.next(home);
        assertEquals(WeeklyOneLessonActivity.class.getName(), lesson.getComponent().getClassName());
        // A finished download opens WeeklyOneLessonActivity with the lesson id and with the local
        // file path as its uri extra.
        assertEquals(103, lesson.getExtras().getInt("id"));
        assertEquals("zqzx", lesson.getExtras().getString("videoPath"));
        assertEquals(file.getPath(), lesson.getExtras().getString("uri"));
    }
}
