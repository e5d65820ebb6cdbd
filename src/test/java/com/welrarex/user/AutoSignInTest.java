/*
 * Signs in as the third user type with 自动登录 ticked. It then opens the login screen again without
 * any input and checks that the screen restores that type, signs in by itself and keeps the base
 * URL on the leader server string. The stored userType and autologin preferences carry the choice
 * from the first start to the second.
 */
package com.welrarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.TestBackend;
import com.welrarex.activity.LogInActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** AUTH-4: a 领导干部 who ticked 自动登录 is signed in again on the next start, on the 领导干部 server. */
@RunWith(RobolectricTestRunner.class)
public class AutoSignInTest {

    @Test
    public void leaderIsSignedInAgainOnTheLeaderServer() throws Exception {
        // The expected base URL, read from the app's resources and compared at both starts.
        String ldgb = App.getInstance().getString(R.string.base_url_ldgb);
        LogInActivity login = TestBackend.openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_privacy_agree).performClick();
        login.findViewById(R.id.nsn_choose_user_type).performClick();
        // The user-type choices appear in a popup window, and its content view is the list that
        // gets clicked.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 2 is the third row, and choosing it must switch the app's base URL at once.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        assertEquals(ldgb, App.getInstance().getBASE_URL());
        ((EditText) login.findViewById(R.id.login_user_name)).setText("lisi");
        ((EditText) login.findViewById(R.id.PassWord)).setText("654321");
        // Ticks 自动登录 by clicking its whole row rather than a checkbox inside it.
        login.findViewById(R.id.login_autologon_password_RelativeLayout).performClick();
        login.findViewById(R.id.login_login_button).performClick();
        TestBackend.await(() -> login.isFinishing());
        UserScreens.next(HomepageSxln.class);
        assertEquals("ldgb", UserScreens.prefs().getString("userType", null));

        // The next start: nothing is typed or tapped on the login screen.
        LogInActivity again = TestBackend.openLogin();
        assertEquals("领导干部", ((TextView) again.findViewById(R.id.nsn_choose_user_type)).getText().toString());
        TestBackend.await(() -> again.isFinishing());
        UserScreens.next(HomepageSxln.class);
        assertEquals(ldgb, App.getInstance().getBASE_URL());
        assertTrue(UserScreens.prefs().getBoolean("autologin", false));
    }
}
