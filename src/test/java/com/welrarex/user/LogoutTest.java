/*
 * Confirms 退出登录 from the settings screen and follows the intent it starts. The settings screen
 * finishes, autologin is stored as false, and the login intent clears the task. The login screen
 * built from that intent shows the user name but does not finish on its own.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welrarex.activity.LogInActivity;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AUTH-6: 退出登录 in the settings, confirmed, returns to a login screen that does not sign in by itself. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void confirmedLogoutReturnsToLogin() throws Exception {
        UserScreens.userCenter().findViewById(R.id.user_center_system_settings).performClick();
        SettingActivity settings = UserScreens.open(SettingActivity.class);
        settings.findViewById(R.id.setting_logout_rl).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.custom_dialog_negative).performClick();

        assertTrue(settings.isFinishing());
        // With a default of true, this passes only if autologin is stored and set to false.
        assertFalse(UserScreens.prefs().getBoolean("autologin", true));
        Intent intent = UserScreens.next(LogInActivity.class);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, intent).setup().get();
        // Runs the work the new login screen posted on the main looper before the user name field
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zhangsan", ((EditText) login.findViewById(R.id.login_user_name)).getText().toString());
        // Half a second of real time followed by another idle gives any delayed sign-in a chance
        // to run before the test checks that the screen is still open.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
    }
}
