/*
 * Switches the login screen to its register form, asks for an SMS code for a phone number, and
 * reads the sent code back through SMSSDK.lastCode. A code chosen to differ from it is refused,
 * and then the sent code is accepted. The switcher text turns from 注册 to 登录 while the form is
 * shown.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.Views;
import com.welrarex.activity.LogInActivity;
import com.welrarex.sxln.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.smssdk.SMSSDK;

/** AUTH-5: 注册 on the login screen: a code is sent to the phone, a wrong one is refused, the sent one accepted. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersAPhoneWithTheSmsCode() throws Exception {
        LogInActivity login = TestBackend.openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_privacy_agree).performClick();
        TextView switcher = (TextView) login.findViewById(R.id.show_lesson_right_text);
        assertEquals("注册", switcher.getText().toString());
        switcher.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录", switcher.getText().toString());

        String phone = "13800138000";
        ((EditText) login.findViewById(R.id.register_p_number)).setText(phone);
        login.findViewById(R.id.btn_verification).performClick();
        TestBackend.await(() -> "验证码已经发送".equals(Views.toast()));
        // The code is read for country code 86 and the same phone number that was typed.
        String code = SMSSDK.lastCode("86", phone);

        ((EditText) login.findViewById(R.id.register_PassWord)).setText("abc123");
        ((EditText) login.findViewById(R.id.register_CAPTCHA)).setText(code.equals("0000") ? "1111" : "0000");
        // The register_tip row is clicked once, before the first submit, and left that way for the
        // second submit.
        login.findViewById(R.id.register_tip_LinearLayout).performClick();
        login.findViewById(R.id.gobackpassword_next).performClick();
        TestBackend.await(() -> "获取验证码错误".equals(Views.toast()));

        ((EditText) login.findViewById(R.id.register_CAPTCHA)).setText(code);
        login.findViewById(R.id.gobackpassword_next).performClick();
        TestBackend.await(() -> "提交验证码成功".equals(Views.toast()));
    }
}
