/*
 * Opens 系统设置 from the user centre, confirms 注销账号, and checks that the settings screen finishes and
 * that studentId leaves the preferences. A fresh login with the same name and password is then
 * refused and stores no student id.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.LogInActivity;
import com.welrarex.sxln.R;
import com.welrarex.zhongqing.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AUTH-7: 注销账号, confirmed, closes the account: the stored user is gone and it can no longer sign in. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Test
    public void deletedAccountCannotSignInAgain() throws Exception {
        UserScreens.userCenter().findViewById(R.id.user_center_system_settings).performClick();
        SettingActivity settings = UserScreens.open(SettingActivity.class);
        settings.findViewById(R.id.rl_logoff).performClick();
        // custom_dialog_negative is the button these tests press to confirm the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        // The toast signals that the server call has finished, so the checks below run only after
        // it.
        TestBackend.await(() -> "注销账号成功".equals(Views.toast()));
        assertTrue(settings.isFinishing());
        assertFalse(UserScreens.prefs().contains("studentId"));

        LogInActivity login = UserScreens.open(LogInActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_privacy_agree).performClick();
        ((EditText) login.findViewById(R.id.login_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.PassWord)).setText("123456");
        login.findViewById(R.id.login_login_button).performClick();
        TestBackend.await(() -> "用户名或密码错误".equals(Views.toast()));
        assertFalse(login.isFinishing());
        // getInt falls back to 0 when the key is absent, so 0 means the refused attempt stored no
        // student id.
        assertEquals(0, UserScreens.prefs().getInt("studentId", 0));
    }
}
