/*
 * Changes the password from the user centre, first with a confirmation that differs by one
 * character and then with a matching one. It checks the toasts and that the new password was not
 * placed in any requested URL. It then checks that the backend accepts the new password for the
 * test user and refuses the old one.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.EditPassWordActivity;
import com.welrarex.sxln.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.Backend;

/** USER-6: 修改密码 from 个人中心: the new password, typed twice alike, is the one that signs in. */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordTest {

    @Test
    public void newPasswordSignsIn() throws Exception {
        UserScreens.userCenter().findViewById(R.id.user_center_reset_password).performClick();
        EditPassWordActivity edit = UserScreens.open(EditPassWordActivity.class);
        ((EditText) edit.findViewById(R.id.edit_password_new)).setText("abc789");
        ((EditText) edit.findViewById(R.id.edit_password_confirm)).setText("abc788");
        edit.findViewById(R.id.edit_password_submit).performClick();
        // The mismatch is caught on the device: the toast is there at once with no wait, and the
        // screen stays open.
        assertEquals("两次输入的密码不一致", Views.toast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.edit_password_confirm)).setText("abc789");
        edit.findViewById(R.id.edit_password_submit).performClick();
        // Waiting for the screen to finish gives the change time to reach the backend before the
        // checks below.
        TestBackend.await(() -> edit.isFinishing());
        assertEquals("密码修改成功", Views.toast());
        assertFalse(Backend.requested.toString().contains("abc789")); // not in any URL a log keeps
        // In the reply, error_code "0" means accepted and "1" means refused, as these two
        // assertions use them.
        assertTrue(signIn("abc789").contains("\"error_code\":\"0\""));
        assertTrue(signIn("123456").contains("\"error_code\":\"1\""));
    }

    /** The backend's answer to zhangsan signing in with that password. */
    private static String signIn(String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                com.welrarex.application.App.getInstance().getBASE_URL() + "/api/user/userLogin").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(("username=zhangsan&password=" + password).getBytes(StandardCharsets.UTF_8));
        out.close();
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
