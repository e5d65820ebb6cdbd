/*
 * Opens the login screen and works its terms dialog. Agreeing closes the dialog, ticks the
 * agreement box and stores is_app_agree in the "Login" preferences, after which a second login
 * screen shows no dialog and starts ticked. Refusing finishes the login screen and stores nothing.
 */
package com.welrarex.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.welrarex.TestBackend;
import com.welrarex.activity.LogInActivity;
import com.welrarex.sxln.R;
import com.welrarex.widget.AgreeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AUTH-1: the terms are asked for on the first start, agreed once and then remembered. */
@RunWith(RobolectricTestRunner.class)
public class AgreeTermsTest {

    @Test
    public void agreeingIsRememberedForTheNextStart() throws Exception {
        LogInActivity login = TestBackend.openLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreeDialog && dialog.isShowing());
        assertFalse(((CheckBox) login.findViewById(R.id.cb_login_agree_user_agreement)).isChecked());

        dialog.findViewById(R.id.btn_dialog_privacy_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(((CheckBox) login.findViewById(R.id.cb_login_agree_user_agreement)).isChecked());
        assertTrue(SPUtils.getInstance("Login").getBoolean("is_app_agree"));

        // Forgets earlier dialogs, so getLatestDialog returns null unless the next login screen
        // opens a new one.
        ShadowDialog.reset();
        LogInActivity again = TestBackend.openLogin();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_login_agree_user_agreement)).isChecked());
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        LogInActivity login = TestBackend.openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_privacy_not_agree).performClick();
        assertTrue(login.isFinishing());
        // Because the default is false, this holds both when the flag is absent and when it is
        // stored as false.
        assertFalse(SPUtils.getInstance("Login").getBoolean("is_app_agree"));
    }
}
