/*
 * Compares two launches of the home page. A plain sign-in starts no further activity. A copy of
 * its intent with action_is_from_push set to true makes the new home page start the messages
 * activity.
 */
package com.welrarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.welrarex.TestBackend;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.zhongqing.MyMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HOME-11: a home page reached from a push message puts the messages on top of it. */
@RunWith(RobolectricTestRunner.class)
public class PushLandingTest {

    @Test
    public void opensMessagesWhenStartedFromAPush() throws Exception {
        HomepageSxln home = TestBackend.signIn();
        // Checked first, so the later messages start can only come from the push extra.
        assertNull(HomeScreens.next(home));

        Intent fromPush = new Intent(home.getIntent()).putExtra("action_is_from_push", true);
        HomepageSxln pushed = Robolectric.buildActivity(HomepageSxln.class, fromPush).setup().get();
        assertEquals(MyMessageActivity.class.getName(), HomeScreens.next(pushed).getComponent().getClassName());
    }
}
