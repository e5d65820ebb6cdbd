package com.welrarex.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.welrarex.TestBackend;
import com.welrarex.activity.User_center;
import com.welrarex.sxln.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the user tests share: the next screen the app opened, the user centre, the last toast. */
final class UserScreens {

    /** Builds the next started activity of that type (earlier ones of other types are passed over). */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = next(type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next started activity's intent of that type; fails if there is none. */
    static Intent next(Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " was started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Signs in and opens 个人中心 from the home screen. */
    static User_center userCenter() throws Exception {
        TestBackend.signIn().findViewById(R.id.myself_info).performClick();
        return open(User_center.class);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", Activity.MODE_PRIVATE);
    }
}
