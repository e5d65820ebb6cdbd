/*
 * Opens 系统设置 from the user centre in each test through the open helper and checks four things. The
 * Wi-Fi download toggle is written to is_auto_download and read back when settings reopen. A
 * cached file counts toward the cache size and is removed by clearing. The version text is shown.
 * Feedback is refused when empty and sent once it is filled in.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.FeedbackActivity;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** USER-7..10: 系统设置 from 个人中心: Wi-Fi download switch, clear cache, version, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Clicks the settings row on the given user centre and returns the settings screen it started;
     * calling it twice on the same centre gives two separate settings screens.
     */
    private static SettingActivity open(User_center center) {
        center.findViewById(R.id.user_center_system_settings).performClick();
        return UserScreens.open(SettingActivity.class);
    }

    @Test
    public void wifiDownloadSwitchIsKept() throws Exception {
        User_center center = UserScreens.userCenter();
        SettingActivity settings = open(center);
        ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.tb_wifiauto_download);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(UserScreens.prefs().getBoolean("is_auto_download", false));
        // Finishes the first settings screen, so the toggle state in the second one has to come
        // from stored preferences.
        settings.finish();
        assertTrue(((ToggleButton) open(center).findViewById(R.id.tb_wifiauto_download)).isChecked());
    }

    @Test
    public void clearingEmptiesTheCache() throws Exception {
        User_center center = UserScreens.userCenter();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        FileOutputStream out = new FileOutputStream(cached);
        // 300 zero bytes put a non-empty file into the app's cache directory before the settings
        // screen computes the size.
        out.write(new byte[300]);
        out.close();
        SettingActivity settings = open(center);
        TextView size = (TextView) settings.findViewById(R.id.size);
        // The size must be digits, a point, digits and then kb or MB, and must not read 0.0kb; the
        // text itself serves as the failure message.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+\\.\\d+(kb|MB)") && !"0.0kb".equals(size.getText().toString()));

        settings.findViewById(R.id.clean).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.r_clean).getVisibility());
        settings.findViewById(R.id.clean_tx).performClick();
        // Advances the main looper's clock by three seconds so that delayed clearing work posted
        // there has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(cached.exists());
        // After clearing, the text must read exactly 0kb, with no decimal part.
        assertEquals("0kb", size.getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.r_clean).getVisibility());
    }

    @Test
    public void showsTheAppVersion() throws Exception {
        SettingActivity settings = open(UserScreens.userCenter());
        assertEquals("版本:v1.0", ((TextView) settings.findViewById(R.id.tv_update_info)).getText().toString());
    }

    @Test
    public void sendsFeedback() throws Exception {
        SettingActivity settings = open(UserScreens.userCenter());
        settings.findViewById(R.id.rl_feedback).performClick();
        FeedbackActivity feedback = UserScreens.open(FeedbackActivity.class);
        feedback.findViewById(R.id.feedback_submit).performClick();
        // Submitting with empty text is refused at once, with a toast and no wait.
        assertEquals("请输入反馈内容", Views.toast());
        ((EditText) feedback.findViewById(R.id.feedback_info)).setText("课程视频能否增加倍速播放 & 字幕?");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800138000");
        feedback.findViewById(R.id.feedback_submit).performClick();
        TestBackend.await(() -> feedback.isFinishing());
        assertEquals("反馈成功,谢谢您的意见", Views.toast());
    }
}
