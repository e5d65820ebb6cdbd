/*
 * Checks sign-in against the test backend through the "Login" shared preferences that
 * UserScreens.prefs reads. A good sign-in stores the student's ids and profile, while an empty
 * password or a wrong one keeps the login screen open with no studentId stored. Clearing
 * remember-password makes the next sign-in drop the saved password. Each login test first taps the
 * agree button of the privacy dialog, which is the latest dialog once the login screen is open.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.LogInActivity;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AUTH-3: signing in stores the student and opens the home screen; a wrong password or an empty field does not. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInStoresTheStudentAndOpensHome() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        assertNotNull(home);
        SharedPreferences sp = UserScreens.prefs();
        // The defaults of 0 and null make a key that was never written fail the check instead of
        // passing.
        assertEquals(5, sp.getInt("studentId", 0));
        assertEquals(105, sp.getInt("userId", 0));
        assertEquals("张三", sp.getString("username", null));
        assertEquals("gwy", sp.getString("userType", null));
        assertEquals("市委组织部", sp.getString("organization", null));
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() throws Exception {
        LogInActivity login = TestBackend.openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_privacy_agree).performClick();
        ((EditText) login.findViewById(R.id.login_user_name)).setText("zhangsan");
        // Only the user name has been typed, so the password is empty; the refusal toast is
        // asserted right after the click, so it must appear without waiting for any reply.
        login.findViewById(R.id.login_login_button).performClick();
        assertEquals("请输入用户名和密码！", Views.toast());

        ((EditText) login.findViewById(R.id.PassWord)).setText("000000");
        login.findViewById(R.id.login_login_button).performClick();
        // Unlike the empty-field refusal, the wrong-password toast is passed to TestBackend.await
        // instead of being asserted at once.
        TestBackend.await(() -> "用户名或密码错误".equals(Views.toast()));
        assertFalse(login.isFinishing());
        // 0 is the default here, so 0 means sign-in stored no studentId at all.
        assertEquals(0, UserScreens.prefs().getInt("studentId", 0));
    }

    @Test
    public void untickingRememberForgetsTheSavedPassword() throws Exception {
        // The key is spelled "remenberpassword" as the app reads it. commit writes synchronously,
        // so the values are in place before the login screen opens and fills its fields.
        UserScreens.prefs().edit().putString("name", "zhangsan").putString("password", "123456")
                .putBoolean("remenberpassword", true).commit();
        LogInActivity login = TestBackend.openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_privacy_agree).performClick();
        // The field shows the seeded password, which proves the prefill came from these
        // preferences before remember is switched off.
        assertEquals("123456", ((EditText) login.findViewById(R.id.PassWord)).getText().toString());
        // Tapping the remember row switches remembering off. The sign-in that follows still uses
        // the prefilled name and password, and afterwards the stored password must be gone.
        login.findViewById(R.id.login_rememberr_password_RelativeLayout).performClick();
        login.findViewById(R.id.login_login_button).performClick();
        TestBackend.await(() -> login.isFinishing());
        assertNull(UserScreens.prefs().getString("password", null));
    }
}
